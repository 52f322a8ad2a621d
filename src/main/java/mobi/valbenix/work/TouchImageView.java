/*
 * Keeps its own matrix for the image. On the first touch it copies the matrix that the current
 * scale type computed and switches to MATRIX, so zooming starts from the fitted image. Two fingers
 * scale about their midpoint by the ratio between consecutive spans, and one finger pans. Every
 * touch is taken.
 */
package mobi.valbenix.work;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import mobi.valbenix.ZoomLayout;

/**
 * An ImageView whose image the user pinch-zooms and pans, starting from the fitted image.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private float lastSpan, lastX, lastY;
    private boolean panning;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs once: after the switch the scale type stays MATRIX, so later touches never reset
        // the zoom.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pan resumes only with a new first touch, so a lifted finger makes no jump.
                panning = false;
                // The baseline for the first two-finger move's ratio.
                lastSpan = ZoomLayout.span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = ZoomLayout.span(event);
                    // Incremental: each move scales by span/lastSpan and then stores the new span,
                    // so the steps multiply to final/initial. Example: 100 to 150 to 200 gives 1.5
                    // then 1.333, 2 in all. No limit is applied.
                    matrix.postScale(span / lastSpan, span / lastSpan,
                            (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastSpan = span;
                } else if (panning) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // Set on every move, even a one-finger move while panning is false.
                setImageMatrix(matrix);
                break;
        }
        lastX = event.getX();
        // Stored for every event, down included, so a pan's first move measures from the touch
        // point.
        lastY = event.getY();
        return true;
    }
}
