/*
 * Zooms and pans its first child, not itself: the child's scale and translation hold all the
 * state. A pinch sets the scale as a ratio to the values saved when the second finger lands. apply
 * clamps the translation after every change so the scaled child always covers this view. Touches
 * arrive here only when no child takes them, and zoom can be turned off, or reset to 1x, from
 * outside. The static span helper is also used by TouchImageView.
 */
package mobi.valbenix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pinch-zooms (1x to 4x) and, once zoomed, pans its content with touches that no child takes,
 * while zoom is enabled.
 */
public class ZoomLayout extends FrameLayout {

    private static final float MAX_SCALE = 4f;
    private boolean zoomEnable = true;
    /**
     * startScale and startSpan are snapshots taken when the second finger lands, so each move
     * computes the scale from the start of the pinch and small per-move errors do not add up.
     */
    private float scale = 1f, startScale, startSpan, lastX, lastY;
    private boolean panning;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsZoomEnable(boolean enable) {
        zoomEnable = enable;
    }

    /** Back to 1x with no pan. */
    public void setIsZoomOut() {
        scale = 1f;
        apply(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnable) {
            // Not taking the down while disabled lets the whole gesture go to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pan resumes only with a new first touch, so a lifted finger makes no jump.
                panning = false;
                startScale = scale;
                startSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Example: startScale 1 with the span going from 100 to 200 gives 2. Going
                    // from 100 to 50 gives 0.5, which is clamped up to 1, and 100 to 600 is capped
                    // at MAX_SCALE.
                    scale = Math.max(1f, Math.min(MAX_SCALE, startScale * span(event) / startSpan));
                    // No pan, but the clamp still runs, because the allowed translation shrinks as
                    // the scale drops.
                    apply(0, 0);
                } else if (panning) {
                    apply(event.getX() - lastX, event.getY() - lastY);
                }
                break;
        }
        // Stored after every event, down included, so the first pan move measures from the touch
        // point.
        lastX = event.getX();
        lastY = event.getY();
        // Every event is taken while enabled, so the moves of this gesture keep coming here.
        return true;
    }

    /** The distance between the first two fingers; TouchImageView's pinch uses it too. */
    public static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** Scales the content about its centre and pans it by dx, dy, keeping it over this view. */
    private void apply(float dx, float dy) {
        // The content must be the first child and must exist before any touch or reset.
        View content = getChildAt(0);
        content.setScaleX(scale);
        content.setScaleY(scale);
        // With the default centre pivot, a child scaled by s grows by (s-1)*width, half on each
        // side. Example: width 300 at 2x may move 150 either way, and at 1x the limit is 0, so the
        // translation snaps back to 0.
        float maxX = (scale - 1) * content.getWidth() / 2;
        float maxY = (scale - 1) * content.getHeight() / 2;
        content.setTranslationX(Math.max(-maxX, Math.min(maxX, content.getTranslationX() + dx)));
        content.setTranslationY(Math.max(-maxY, Math.min(maxY, content.getTranslationY() + dy)));
    }
}
