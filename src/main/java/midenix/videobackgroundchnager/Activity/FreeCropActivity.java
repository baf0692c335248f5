/*
 * Takes the photo left in AppConfig.selectedBitmap and shows it in a FreeCropView for the user to
 * outline. On Done, the cut-out is stored in AppConfig.defaultBackground and
 * VideoBackgroundActivity is opened. Without a photo, the screen shows a message and closes at
 * once.
 */
package midenix.videobackgroundchnager.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import midenix.videobackgroundchnager.R;
import midenix.videobackgroundchnager.customView.FreeCropView;

import unnamed.AppConfig;
import unnamed.BaseActivity;

/**
 * Screen where the user traces a free-hand outline around the part of the picked photo to keep;
 * Done hands the cut-out to VideoBackgroundActivity.
 */
public class FreeCropActivity extends BaseActivity {
    private FreeCropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SecondActivity opens this screen even when the picked photo could not be decoded.
        if (AppConfig.selectedBitmap == null) {
            Toast.makeText(this, R.string.crop_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            // finish() only schedules the close, so this return keeps the layout and cropView from
            // being set up with no photo.
            return;
        }
        setContentView(R.layout.activity_free_crop);
        cropView = findViewById(R.id.crop_view);
        cropView.setImageBitmap(AppConfig.selectedBitmap);
        Button doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap cutOut = cropView.getCroppedBitmap();
                // getCroppedBitmap gives null for fewer than three traced points, or for an
                // outline that covers none of the photo; the user stays here to trace again.
                if (cutOut == null) {
                    Toast.makeText(FreeCropActivity.this, R.string.crop_no_outline, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any earlier cut-out is replaced. This screen stays on the back stack, so Back
                // returns to the same outline.
                AppConfig.defaultBackground = cutOut;
                startActivity(new Intent(FreeCropActivity.this, VideoBackgroundActivity.class));
            }
        });
    }
}
