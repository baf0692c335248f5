/*
 * Draws a photo scaled into the view by fitMatrix and records each touch of one stroke twice: as a
 * Path to draw, and as points to cut with. ACTION_DOWN starts a fresh outline, moves extend it,
 * and ACTION_UP closes it. getCroppedBitmap maps the points back through the inverse of fitMatrix
 * into the photo's pixels, then fills the polygon row by row with a scanline test. fitMatrix must
 * match the current photo and size, so it is rebuilt whenever either changes.
 */
package midenix.videobackgroundchnager.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a photo fitted to the view and lets the user trace a free-hand outline on it with one
 * finger; each new touch starts a new outline.
 */
public class FreeCropView extends View {
    // The outline as drawn on screen, and its points in view coordinates for the cut.
    private final Path outline = new Path();
    /**
     * Holds one point per handled event, down and up included, so a plain tap leaves two points.
     */
    private final ArrayList<PointF> outlinePoints = new ArrayList<>();
    /**
     * Maps photo pixels to view coordinates; it is used to draw, and inverted to cut.
     */
    private final Matrix fitMatrix = new Matrix();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap photo;

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap bitmap) {
        photo = bitmap;
        // Any outline is cleared, because its points were placed over the old photo's fit.
        outline.reset();
        outlinePoints.clear();
        // Before the first layout the view has no size yet; onSizeChanged rebuilds the matrix once
        // it does.
        updateFitMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateFitMatrix();
    }

    /** Fits the whole photo into the view, centred, keeping its aspect ratio. */
    private void updateFitMatrix() {
        // Without a photo there is no source rectangle, and the matrix keeps its last value.
        if (photo == null) {
            return;
        }
        // Example: a 2000x1000 photo in a 1000x1000 view is scaled by 0.5 to 1000x500 and moved
        // down 250 px to centre it.
        fitMatrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo != null) {
            canvas.drawBitmap(photo, fitMatrix, null);
        }
        canvas.drawPath(outline, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards the previous outline completely.
                outline.reset();
                outlinePoints.clear();
                outline.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                outline.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                outline.lineTo(event.getX(), event.getY());
                outline.close();
                break;
            default:
                // Other actions, such as a second finger or a cancel, return false and add no
                // point.
                return false;
        }
        outlinePoints.add(new PointF(event.getX(), event.getY()));
        invalidate();
        return true;
    }

    /**
     * Cuts the photo to the outline at the photo's own resolution: pixels whose centre lies outside
     * the outline (even-odd rule) are transparent and the result is trimmed to the outline's bounds
     * within the photo. Returns null when there is no photo or no outline enclosing any of it.
     */
    public Bitmap getCroppedBitmap() {
        int pointCount = outlinePoints.size();
        // Fewer than three points enclose no area; a tap alone gives only two.
        if (photo == null || pointCount < 3) {
            return null;
        }
        // The outline from view coordinates to the photo's pixels.
        float[] points = new float[pointCount * 2];
        for (int i = 0; i < pointCount; i++) {
            points[2 * i] = outlinePoints.get(i).x;
            points[2 * i + 1] = outlinePoints.get(i).y;
        }
        Matrix viewToPhoto = new Matrix();
        fitMatrix.invert(viewToPhoto);
        // mapPoints rewrites the array in place, so from here on the points are in photo pixels.
        viewToPhoto.mapPoints(points);

        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < pointCount; i++) {
            minX = Math.min(minX, points[2 * i]);
            maxX = Math.max(maxX, points[2 * i]);
            minY = Math.min(minY, points[2 * i + 1]);
            maxY = Math.max(maxY, points[2 * i + 1]);
        }
        // The bounds are rounded and clamped to the photo, so parts of the outline off the photo
        // are dropped. Example: points spanning x -10 to 150.6 on a 100-wide photo give left 0 and
        // right 100.
        int left = Math.max(0, Math.round(minX));
        int top = Math.max(0, Math.round(minY));
        int right = Math.min(photo.getWidth(), Math.round(maxX));
        int bottom = Math.min(photo.getHeight(), Math.round(maxY));
        // Empty when the outline lies wholly outside the photo or is too thin to cover a pixel.
        if (right <= left || bottom <= top) {
            return null;
        }

        int width = right - left;
        Bitmap result = Bitmap.createBitmap(width, bottom - top, Bitmap.Config.ARGB_8888);
        int[] photoRow = new int[width];
        int[] resultRow = new int[width];
        // Each edge crosses a given row at most once, so pointCount slots always suffice.
        float[] crossings = new float[pointCount];
        for (int y = top; y < bottom; y++) {
            // Where the outline's edges cross this row's centre line, left to right.
            float centreY = y + 0.5f;
            int crossingCount = 0;
            // j trails i, pairing each point with the one before it and the first point with the
            // last, which closes the polygon.
            for (int i = 0, j = pointCount - 1; i < pointCount; j = i++) {
                float xi = points[2 * i], yi = points[2 * i + 1];
                float xj = points[2 * j], yj = points[2 * j + 1];
                // An edge counts only when its ends lie on opposite sides of centreY. This skips
                // horizontal edges, which would divide by zero, and counts a vertex on the line
                // once.
                if ((yi <= centreY) != (yj <= centreY)) {
                    // Linear interpolation along the edge: an edge from (0,0) to (10,20) crosses
                    // centreY 5.5 at x 2.75.
                    crossings[crossingCount++] = xi + (centreY - yi) / (yj - yi) * (xj - xi);
                }
            }
            // After sorting, crossings 0-1, 2-3 and so on bound the inside spans under the
            // even-odd rule. An unpaired last crossing is ignored by the k + 1 < crossingCount
            // test.
            Arrays.sort(crossings, 0, crossingCount);
            photo.getPixels(photoRow, 0, width, left, y, width, 1);
            // resultRow is reused for every row, so it must be cleared each time.
            Arrays.fill(resultRow, Color.TRANSPARENT);
            // Pixels whose centre lies between an entering and a leaving crossing are kept.
            for (int k = 0; k + 1 < crossingCount; k += 2) {
                // ceil(c - 0.5) is the first pixel whose centre x + 0.5 is at or past c. For
                // crossings 2.75 and 7.2, from is 3 and to is 7, so pixels 3 to 6 are kept. The
                // clamps keep x within left to right.
                int from = Math.max(left, (int) Math.ceil(crossings[k] - 0.5f));
                int to = Math.min(right, (int) Math.ceil(crossings[k + 1] - 0.5f));
                for (int x = from; x < to; x++) {
                    resultRow[x - left] = photoRow[x - left];
                }
            }
            // Row y is written at y - top, its place in the trimmed bitmap.
            result.setPixels(resultRow, 0, width, 0, y - top, width, 1);
        }
        return result;
    }
}
