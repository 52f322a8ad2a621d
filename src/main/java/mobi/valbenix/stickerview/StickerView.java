/*
 * All placement lives in matrix, which maps bitmap pixels to view pixels. Drawing, the corner hit
 * tests and the on-bitmap test all go through it or its inverse. A down picks a mode (delete,
 * scale/rotate or drag), and each later move changes the matrix by the finger's change since the
 * previous event. The host learns of delete, entering edit and coming to the top through
 * OperationListener. A bitmap must be set before the first layout or draw, because onSizeChanged
 * and onDraw read it.
 */
package mobi.valbenix.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker on the card: its bitmap, drawn through a matrix and first centred on the view.
 * While in edit it shows a frame, a delete corner (top left, red) and a scale/rotate corner
 * (bottom right, blue). A touch that misses the bitmap and those corners is not taken, nor is any
 * touch while locked, so it reaches the stickers below and the card.
 */
public class StickerView extends View {

    /**
     * onDeleteClick carries no view, unlike onEdit and onTop.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Set on ACTION_DOWN, read by moves, and cleared on up or cancel.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    /**
     * Every change is post-multiplied, so it acts in view coordinates about the current on-screen
     * centre, whatever rotation is already applied.
     */
    final Matrix matrix = new Matrix();
    boolean inEdit, locked;
    private Bitmap mBitmap;
    private OperationListener listener;
    private int mode = NONE;
    private float lastX, lastY;
    /**
     * One radius serves both the drawn corner dots and their hit test, so the touch area matches
     * what is drawn; 12dp at density 2 is 24 px.
     */
    private final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        cornerRadius = 12 * context.getResources().getDisplayMetrics().density;
        // Two raw pixels, used only by the frame lines; the circles use the default fill style.
        paint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** While locked (true) the sticker takes no touch. */
    public void setboolean(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing, from 0x0, centres the bitmap; later resizes keep the user's
        // placement. Example: a view 300 wide with a bitmap 100 wide gets an x offset of 100.
        if (oldw == 0 && oldh == 0) {
            matrix.postTranslate((w - mBitmap.getWidth()) / 2f, (h - mBitmap.getHeight()) / 2f);
        }
    }

    /** Maps points of the bitmap onto this view. */
    private float[] mapped(float... points) {
        // Maps in place and returns the same array, so callers always pass fresh values.
        matrix.mapPoints(points);
        return points;
    }

    /** The bitmap's corners on this view: left top, right top, right bottom, left bottom. */
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        return mapped(0, 0, w, 0, w, h, 0, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.DKGRAY);
            // Draws four edges; the modulo wraps the last corner back to the first, so i=6 joins
            // c[6],c[7] to c[0],c[1].
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            // The dots follow the bitmap's own corners, so after a rotation they turn with the
            // sticker.
            canvas.drawCircle(c[0], c[1], cornerRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], cornerRadius, paint);
        }
    }

    private boolean near(float cornerX, float cornerY, float x, float y) {
        return Math.hypot(x - cornerX, y - cornerY) <= cornerRadius;
    }

    private boolean onBitmap(float x, float y) {
        // The inverse maps the touch back into bitmap pixels, so the test follows rotation and
        // scale rather than an upright box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing the down hands the whole gesture to the views beneath.
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested first, so where the two dots overlap on a tiny sticker a touch
                // deletes it. mode is still NONE from the last up, so the moves that follow do
                // nothing.
                if (inEdit && near(c[0], c[1], x, y)) {
                    listener.onDeleteClick();
                    return true;
                }
                // The blue dot is tested before the bitmap, so a touch on it scales and rotates
                // even where it overlaps the image.
                if (inEdit && near(c[4], c[5], x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    // A first touch on a sticker not in edit asks the host to edit it and raise
                    // it, and still starts a drag in the same gesture.
                    if (!inEdit) {
                        listener.onEdit(this);
                        listener.onTop(this);
                    }
                    mode = DRAG;
                } else {
                    // Returns before lastX and lastY are stored, so a refused down leaves them
                    // untouched.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Shifts by the finger's change in view pixels since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // The corner's distance from the centre sets the size, its angle the turn.
                    float[] centre = mapped(mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
                    float before = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
                    float after = (float) Math.hypot(x - centre[0], y - centre[1]);
                    if (before > 0 && after > 0) {
                        // Example: the finger moving from 50 to 75 px away from the centre scales
                        // the sticker by 1.5 about that centre. A zero distance would divide by
                        // zero or collapse the matrix to nothing, hence the guard.
                        matrix.postScale(after / before, after / before, centre[0], centre[1]);
                    }
                    // Example: a finger going from straight right of the centre to straight below
                    // it changes atan2 by π/2, which turns the sticker 90° clockwise on screen,
                    // since y grows downward.
                    matrix.postRotate((float) Math.toDegrees(
                            Math.atan2(y - centre[1], x - centre[0])
                                    - Math.atan2(lastY - centre[1], lastX - centre[0])),
                            centre[0], centre[1]);
                }
                // Redraws after every move, even in NONE.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Updated for every event that is taken, so the next move's change starts from here.
        lastX = x;
        lastY = y;
        return true;
    }
}
