/*
 * Tests pinch zoom on the editor's zoom layout and on the final screen's image. Each pinch spreads
 * two fingers from 100 to 200 px about the view's centre, so one zoom step is expected to double
 * the scale. Scales are compared with a small tolerance because they come from float span ratios.
 */
package mobi.valbenix;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.valbenix.work.FinalActivity;
import mobi.valbenix.work.WorkHelper;

import static mobi.valbenix.UserActions.idle;
import static mobi.valbenix.UserActions.openEditor;
import static mobi.valbenix.UserActions.pinch;
import static org.junit.Assert.assertEquals;

/** Pinch zoom of the card in the editor and of the saved card on the final screen. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

    private static void pinchOpen(View view) {
        // From 100 to 200 about the centre, so the span ratio is 2.
        pinch(view, view.getWidth() / 2f, view.getHeight() / 2f, 100, 200);
    }

    @Test
    public void aPinchZoomsTheCardOnlyWhileNoStickerIsInEdit() {
        CardDisplayPreview editor = openEditor();
        View zoom = editor.findViewById(R.id.zoomview);
        View card = editor.findViewById(R.id.relative);
        pinchOpen(zoom);
        // The layout scales its first child, which is the card.
        assertEquals(2f, card.getScaleX(), 0.01f);

        // Adding a sticker leaves it in edit, so the second pinch is expected to do nothing and
        // the scale stays 2, not 4.
        CardDisplayPreview.gallaryClick(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        idle();
        pinchOpen(zoom);
        assertEquals(2f, card.getScaleX(), 0.01f);
    }

    @Test
    public void doneZoomsOutBeforeTheCardIsSaved() {
        CardDisplayPreview editor = openEditor();
        View card = editor.findViewById(R.id.relative);
        pinchOpen(editor.findViewById(R.id.zoomview));
        assertEquals(2f, card.getScaleY(), 0.01f);

        // Done must return to 1x before capturing the card, so the saved bitmap has the card's
        // unscaled width.
        editor.findViewById(R.id.done_btn).performClick();
        assertEquals(1f, card.getScaleX(), 0f);
        assertEquals(1f, card.getScaleY(), 0f);
        assertEquals(card.getWidth(), WorkHelper.bitFinal.getWidth());
    }

    private static float scaleOf(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X is the scale only while the matrix has no rotation, which holds for a pinch.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void aPinchZoomsTheFinalCard() {
        // The final screen reads this static bitmap when it is created.
        WorkHelper.bitFinal = Bitmap.createBitmap(300, 170, Bitmap.Config.ARGB_8888);
        FinalActivity screen = Robolectric.buildActivity(FinalActivity.class).setup().get();
        idle();
        ImageView image = screen.findViewById(R.id.imgaefinal);
        // The fitted scale comes from the view's scale type. The first touch copies it into
        // TouchImageView's own matrix, so a doubling pinch should give twice it.
        float fitted = scaleOf(image.getImageMatrix());

        pinchOpen(image);
        assertEquals(2 * fitted, scaleOf(image.getImageMatrix()), 0.01f);
    }
}
