/*
 * Robolectric tests that open the card editor, add two gallery bitmaps as stickers, and then drive
 * taps, drags, pinches and row clicks through the UserActions helpers. Each test checks a
 * sticker's matrix, its inEdit flag and its place among the card's children. Each test also checks
 * the shared state this touches: CardDisplayPreview.mCurrentView, RimanHelper.worklist and the
 * list rows. Positions are read back by mapping bitmap points through a sticker's matrix, not from
 * view bounds.
 */
package mobi.valbenix.stickerview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.valbenix.CardDisplayPreview;
import mobi.valbenix.R;
import mobi.valbenix.RimanHelper;

import static mobi.valbenix.UserActions.drag;
import static mobi.valbenix.UserActions.idle;
import static mobi.valbenix.UserActions.openEditor;
import static mobi.valbenix.UserActions.pinch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Two stickers on the 300x170 card, both centred at (150, 85): a 200x100 one below and the
 * current 40x40 one on top, with its delete corner at (130, 65) and its scale corner at (170, 105).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    CardDisplayPreview editor;
    ViewGroup card;
    ListView rows;
    Bitmap big = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    Bitmap small = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    StickerView below, top;

    @Before
    public void twoStickers() {
        editor = openEditor();
        card = editor.findViewById(R.id.relative);
        rows = editor.findViewById(R.id.listView1);
        // Order matters: the bitmap added last becomes the current sticker on top, which is why
        // the small one is read back from child 2.
        CardDisplayPreview.gallaryClick(big);
        CardDisplayPreview.gallaryClick(small);
        idle();
        below = (StickerView) card.getChildAt(1);
        top = (StickerView) card.getChildAt(2);
    }

    /**
     * Maps the x, y pairs in place through the sticker's matrix and returns the same array, so
     * onCard(top, 0, 0) is where the bitmap's top-left corner sits on the card.
     */
    private float[] onCard(StickerView sticker, float... bitmapPoints) {
        sticker.matrix.mapPoints(bitmapPoints);
        return bitmapPoints;
    }

    /** The bitmap an ImageView shows; setImageBitmap(null) leaves a drawable without one. */
    private static Bitmap shown(View imageView) {
        Drawable drawable = ((ImageView) imageView).getDrawable();
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void draggingTheCurrentStickerMovesIt() {
        // drag reports whether the touch was taken; (150, 85) is the centre of the current
        // sticker, so it takes the whole move of (30, 10).
        assertTrue(drag(card, 150, 85, 180, 95));
        // The top-left corner starts at (150 - 20, 85 - 20) = (130, 65), and moving it by (30, 10)
        // gives (160, 75); the sticker below keeps its corner at (50, 35).
        assertArrayEquals(new float[]{160, 75}, onCard(top, 0, 0), 0.01f);
        assertArrayEquals(new float[]{50, 35}, onCard(below, 0, 0), 0.01f);
    }

    @Test
    public void draggingTheScaleCornerGrowsAndTurnsIt() {
        // From 20, 20 off the centre to -40, 40: twice as far, a quarter turn clockwise.
        drag(card, 170, 105, 110, 125);
        // The centre stays at (150, 85), so the far corner lands on the touch at (110, 125) and
        // the opposite corner at (150 + 40, 85 - 40) = (190, 45).
        assertArrayEquals(new float[]{110, 125, 190, 45}, onCard(top, 40, 40, 0, 0), 0.01f);
    }

    @Test
    public void theDeleteCornerRemovesTheStickerAndItsRow() {
        // One point only: a tap on the current sticker's delete corner.
        drag(card, 130, 65);
        idle();
        // Only child 0 and the sticker below are left, and the removed bitmap's entry is gone from
        // the worklist and its row from the list.
        assertEquals(2, card.getChildCount());
        assertSame(below, card.getChildAt(1));
        assertEquals(1, RimanHelper.worklist.size());
        assertSame(big, RimanHelper.worklist.get(0).bitmap);
        assertEquals(1, rows.getChildCount());
        // With the top sticker gone, the one left becomes current.
        assertSame(below, CardDisplayPreview.mCurrentView);
    }

    @Test
    public void aRowSelectsItsStickerAndLocksTheCard() {
        rows.getChildAt(0).performClick();
        assertSame(below, CardDisplayPreview.mCurrentView);
        assertTrue(below.inEdit);
        assertFalse(top.inEdit);
        // Being the last child, the selected sticker is drawn above the other.
        assertSame(below, card.getChildAt(card.getChildCount() - 1));
        // While a sticker is being edited, the background view shows a bitmap; this is what the
        // test means by locking the card.
        assertNotNull(shown(editor.findViewById(R.id.background)));
    }

    @Test
    public void tappingTheCardThumbnailEndsEditing() {
        editor.findViewById(R.id.background).performClick();
        idle();
        assertFalse(top.inEdit);
        // When editing ends the background shows nothing, and every row keeps its thumbnail.
        assertNull(shown(editor.findViewById(R.id.background)));
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNotNull(shown(rows.getChildAt(i).findViewById(R.id.image1)));
        }
        // Locked, the top sticker lets a touch on it through; a pinch above both zooms again.
        assertFalse(drag(top, 150, 85));
        pinch(editor.findViewById(R.id.zoomview), 160, card.getTop() + 15, 100, 200);
        // The pinch scales the card itself, not a sticker.
        assertEquals(2f, card.getScaleX(), 0.01f);
    }

    @Test
    public void touchingTheStickerBelowBringsItAndItsRowOnTop() {
        // (60, 40) misses the top sticker, so the one below takes it.
        assertTrue(drag(card, 60, 40));
        idle();
        // After the touch the worklist holds small before big, and row 0 now selects the top
        // sticker, the reverse of what happens in aRowSelectsItsStickerAndLocksTheCard.
        assertSame(small, RimanHelper.worklist.get(0).bitmap);
        assertSame(big, RimanHelper.worklist.get(1).bitmap);
        assertSame(below, CardDisplayPreview.mCurrentView);
        assertTrue(below.inEdit);

        rows.getChildAt(0).performClick();
        assertSame(top, CardDisplayPreview.mCurrentView);
    }
}
