/*
 * Stores the gesture's starting finger position, translation, scale, rotation and finger vector in
 * fields. On each move, the view's properties are set from those values plus how far the fingers
 * have moved since. Events are first mapped into parent coordinates, so the view's own rotation
 * and scale do not distort them. When one of two fingers lifts, the one-finger move restarts from
 * the remaining finger, so the view does not jump. One instance holds the state of one gesture, so
 * it serves one view at a time.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import midenix.videobackgroundchnager.Extra.Vector2D;

/**
 * Moves the touched view under one finger; scales and rotates it under two. Each gesture is
 * measured from where it started, in the parent's coordinates.
 */
public class ImageTouchListener implements View.OnTouchListener {

    /**
     * Recorded when a gesture starts; each move adds the total change to these values instead of
     * adding small steps, so rounding does not build up.
     */
    private float startX, startY, startTranslationX, startTranslationY, startScale, startRotation;
    private Vector2D startVector = new Vector2D();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The event comes in the view's own coordinates, which turn with it; the view's matrix
        // brings it back to the parent's.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        switch (parentEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMove(view, parentEvent, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the pinch start; a third finger changes nothing, and
                // moves keep using fingers 0 and 1.
                if (parentEvent.getPointerCount() == 2) {
                    startVector = fingersVector(parentEvent);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view moves it on from where it is.
                startMove(view, parentEvent, parentEvent.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentEvent.getPointerCount() >= 2) {
                    Vector2D vector = fingersVector(parentEvent);
                    // Example: fingers 100 px apart at the start, with scale 1, that are now 150
                    // px apart give a scale of 1.5.
                    float scale = startScale * vector.length() / startVector.length();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // angleBetween normalizes its arguments, so it gets copies.
                    view.setRotation(startRotation + Vector2D.angleBetween(copy(startVector), vector));
                } else {
                    // Start plus finger movement: a start translation of 40 with the finger at
                    // 200, now at 230, gives 70.
                    view.setTranslationX(startTranslationX + parentEvent.getX(0) - startX);
                    view.setTranslationY(startTranslationY + parentEvent.getY(0) - startY);
                }
                break;
        }
        // obtain made a pooled copy, which recycle returns; the original event is left
        // untransformed.
        parentEvent.recycle();
        // Returning true claims the whole gesture, so its later events come here.
        return true;
    }

    private void startMove(View view, MotionEvent event, int pointerIndex) {
        startX = event.getX(pointerIndex);
        startY = event.getY(pointerIndex);
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    private static Vector2D fingersVector(MotionEvent event) {
        Vector2D vector = new Vector2D();
        vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        return vector;
    }

    private static Vector2D copy(Vector2D vector) {
        Vector2D copy = new Vector2D();
        copy.set(vector.x, vector.y);
        return copy;
    }
}
