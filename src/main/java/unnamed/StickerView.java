/*
 * Builds a sticker as a frame of three children added in a fixed order: the bordered picture at
 * index 0, the delete control at 1 and the scale and rotate control at 2, which the tests reach by
 * index. Touches on the body go to onTouchEvent, which drags by translation or, on a tap, clicks;
 * touches on the corner control go to scaleAndRotate. Each gesture stores its starting state in
 * fields at touch-down and computes every later move from that start, not from the previous event.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import midenix.videobackgroundchnager.R;

/**
 * A sticker laid over the frame: a picture in a border, a delete control at the top left corner
 * and a scale and rotate control at the bottom right corner. One finger drags the sticker. A touch
 * first hides every sticker's controls through the HideListener; a tap then clicks this view, whose
 * click listener shows its own.
 */
public class StickerView extends FrameLayout {

    private ControlsHost.HideListener hideListener;
    private ImageView pictureView;
    private GradientDrawable border;
    private ImageView deleteControl;
    private ImageView scaleControl;
    private int touchSlop;
    // The drag or the corner gesture's start: finger, translation, scale and rotation.
    private float startX, startY, startTranslationX, startTranslationY, startScale, startRotation;
    /**
     * Finger distance and angle in radians from the centre at the corner control's touch-down;
     * later scale is a ratio against the distance and later rotation a difference against the
     * angle.
     */
    private double startDistance, startAngle;
    /**
     * Set once a move passes the slop and kept until the next touch-down, so a finger that wanders
     * back near its start still drags and is never taken for a tap.
     */
    private boolean dragged;

    public StickerView(Context context, ControlsHost.HideListener hideListener) {
        super(context);
        this.hideListener = hideListener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int controlSize = (int) (24 * getResources().getDisplayMetrics().density);

        pictureView = new ImageView(context);
        border = new GradientDrawable();
        // Control side is 24 dp, e.g. 48 px at density 2; the stroke is a twelfth of it (4 px
        // there) but never below 1 px, which a small control would otherwise round down to 0.
        border.setStroke(Math.max(1, controlSize / 12), Color.WHITE);
        pictureView.setBackground(border);
        pictureView.setPadding(controlSize / 4, controlSize / 4, controlSize / 4, controlSize / 4);
        LayoutParams pictureParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half-control margins make each corner control, laid at the frame's corner, centre on the
        // picture's border corner: at density 2 the picture starts 24 px in and the 48 px control
        // spans 0 to 48.
        pictureParams.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(pictureView, pictureParams);

        deleteControl = new ImageView(context);
        deleteControl.setImageResource(R.drawable.sticker_delete);
        addView(deleteControl, new LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.START));
        // Removes this sticker from whatever ViewGroup holds it, so it must be attached when
        // clicked.
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });

        scaleControl = new ImageView(context);
        scaleControl.setImageResource(R.drawable.sticker_scale);
        addView(scaleControl, new LayoutParams(controlSize, controlSize, Gravity.BOTTOM | Gravity.END));
        scaleControl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return scaleAndRotate(event);
            }
        });
    }

    public void setImageResource(int resourceId) {
        pictureView.setImageResource(resourceId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        pictureView.setImageBitmap(bitmap);
    }

    /**
     * Hides or shows the border and both controls.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        pictureView.setBackground(hidden ? null : border);
        deleteControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch-down hides the controls of all stickers, so a drag leaves this one's
                // hidden too; only a tap's click shows them again.
                hideListener.onHide();
                // Raw screen coordinates are used because the view moves under the finger;
                // view-relative ones would shift with each new translation.
                startX = event.getRawX();
                startY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are from the touch-down point and added to the starting translation, so
                // no error builds up: a press at (50, 50) moved to (80, 70) lands at the start
                // plus (30, 20). The slop is not subtracted, so the first drag step jumps by the
                // full offset.
                float dx = event.getRawX() - startX;
                float dy = event.getRawY() - startY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
        }
        return true;
    }

    /**
     * The corner control: the finger's distance from the sticker's centre scales it, and the turn
     * of the finger about the centre rotates it.
     */
    private boolean scaleAndRotate(MotionEvent event) {
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        // The centre in screen coordinates; scale and rotation turn about it.
        float centreX = parentOnScreen[0] + getX() + getWidth() / 2f;
        float centreY = parentOnScreen[1] + getY() + getHeight() / 2f;
        // getX includes the translation, and scale and rotation turn about the view's centre by
        // default, so this centre stays put while the control is worked.
        float x = event.getRawX() - centreX;
        float y = event.getRawY() - centreY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDistance = Math.hypot(x, y);
                startAngle = Math.atan2(y, x);
                startScale = getScaleX();
                startRotation = getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Guards a touch-down exactly on the centre, where the ratio would divide by zero;
                // rotation still applies. Trace: down 40 px right of the centre (distance 40,
                // angle 0), then 80 px below it (distance 80, angle π/2) gives scale twice the
                // start and rotation start plus 90°.
                if (startDistance > 0) {
                    float scale = (float) (startScale * Math.hypot(x, y) / startDistance);
                    setScaleX(scale);
                    setScaleY(scale);
                }
                setRotation(startRotation + (float) Math.toDegrees(Math.atan2(y, x) - startAngle));
                break;
        }
        // Consuming the corner control's events keeps them from the sticker's onTouchEvent, so
        // working the control neither drags nor hides anything.
        return true;
    }
}
