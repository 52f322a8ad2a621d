/*
 * Helpers the tests call in place of a user. openEditor empties the static sticker list and builds
 * the editor, idle drains the main looper, and createdFrom reads a drawable's source resource id.
 * drag and pinch build MotionEvent sequences and send them through dispatchTouchEvent, so normal
 * touch routing decides which view handles them, children first.
 */
package mobi.valbenix;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user would: open the editor, touch, drag and pinch. */
public final class UserActions {

    /**
     * Holds only static helpers; never instantiated.
     */
    private UserActions() {
    }

    /** The card editor as "Create card" and a pick open it, with no sticker left from before. */
    public static CardDisplayPreview openEditor() {
        // The list is static, so stickers from an earlier test would otherwise show up in this
        // editor.
        RimanHelper.worklist.clear();
        CardDisplayPreview editor = Robolectric.buildActivity(CardDisplayPreview.class).setup().get();
        idle();
        return editor;
    }

    /** Lets layout and posted work run, as the screen would before the next touch. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int createdFrom(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** One finger down at the first point, moved through the others, then up; true if taken. */
    public static boolean drag(View view, float... points) {
        // Only the down's answer is returned, because it decides whether the view tree takes the
        // gesture at all.
        boolean taken = view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, points[0], points[1]));
        // Every pair after the first is a move, so points must hold an even count and at least one
        // pair.
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, points[i], points[i + 1]));
        }
        // The up lands on the last point, so a single pair makes a tap in place.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, points[points.length - 2],
                points[points.length - 1]));
        return taken;
    }

    /** Two fingers on a level about (x, y), spread from one distance apart to another. */
    public static void pinch(View view, float x, float y, float fromSpan, float toSpan) {
        // Index 1 in the action's pointer-index bits marks the second finger as the one going down
        // or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Example: x 150 with fromSpan 100 puts the fingers at 100 and 200; toSpan 200 moves them
        // to 50 and 250, so the span ratio is 2.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x - fromSpan / 2, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second,
                x - fromSpan / 2, y, x + fromSpan / 2, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x - toSpan / 2, y, x + toSpan / 2, y));
        // The second finger lifts before the first, as in a real two-finger gesture.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second,
                x - toSpan / 2, y, x + toSpan / 2, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x - toSpan / 2, y));
    }

    /** A touch event with one pointer for each x, y pair. */
    private static MotionEvent event(int action, float... points) {
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, so it stays stable across the events of a gesture.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time equals event time. The trailing values are meta state, buttons, x and y
        // precision 1, device, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
