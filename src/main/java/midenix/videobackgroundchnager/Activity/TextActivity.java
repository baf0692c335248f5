/*
 * Reads the trimmed text and draws it in white at 48 dp into a bitmap just wide and tall enough
 * for it. That bitmap is left in the static field before RESULT_OK is returned. The caller reads
 * TextActivity.bitmap after the result. An empty text shows a message and keeps the screen open.
 */
package midenix.videobackgroundchnager.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import midenix.videobackgroundchnager.R;

/**
 * The user types a text; Done draws it into bitmap, sized to the text, and returns RESULT_OK.
 * VideoBackgroundActivity then lays that bitmap over its frame as a sticker.
 */
public class TextActivity extends Activity {

    /**
     * Static so the caller can read it after this activity has finished; it holds the last text
     * drawn until it is replaced.
     */
    public static Bitmap bitmap;
    private EditText textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textInput = findViewById(R.id.text_input);
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textInput.getText().toString().trim();
                // Trimming first means a text of only spaces counts as empty.
                if (text.isEmpty()) {
                    Toast.makeText(TextActivity.this, R.string.empty_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                bitmap = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Scaling 48 by density keeps the same physical size on every screen: at density 2 the
        // text is 96 px.
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // A bitmap needs at least one pixel each way; the metrics are zero where no font is
        // loaded (Robolectric's legacy graphics).
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        // ascent is negative, so descent - ascent is the full line height; for example, ascent -90
        // and descent 24 give 114 px.
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the top of the tallest glyph at y 0, so nothing
        // is clipped above.
        new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
        return textBitmap;
    }
}
