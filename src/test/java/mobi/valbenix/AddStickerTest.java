/*
 * Drives the editor as a user would. open clicks a button, takes the intent that Robolectric
 * recorded for startActivityForResult, builds that screen from it and runs it up. returnFrom
 * passes the screen's result back to the editor. The pending request is kept in a field between
 * the two, so every open needs its own returnFrom. Results are checked in the static
 * RimanHelper.worklist and in the editor's views.
 */
package mobi.valbenix;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import mobi.valbenix.mylogo.ArtFragment;
import mobi.valbenix.mylogo.SportsFragment;
import mobi.valbenix.mylogo.StickerActivity;
import mobi.valbenix.mylogo.Util;
import mobi.valbenix.mytext.TextActivity;

import static mobi.valbenix.UserActions.idle;
import static mobi.valbenix.UserActions.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text and logo stickers, added from the editor's text and logo buttons. */
@RunWith(RobolectricTestRunner.class)
public class AddStickerTest {

    private CardDisplayPreview editor;
    /**
     * Holds the request from the last open; returnFrom answers it.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void openTheEditor() {
        // Each test gets a new editor and an empty worklist, since that static list outlives a
        // test.
        editor = openEditor();
    }

    /** Opens the screen that the button starts for a result. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // screen itself.
        request = shadowOf(editor).getNextStartedActivityForResult();
        T activity = Robolectric.buildActivity(screen, request.intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the screen's result back to the editor, as Android does when the screen finishes. */
    private void returnFrom(Activity screen) {
        // Fails at once if the screen never finished, that is, it set no result.
        assertTrue(screen.isFinishing());
        // Passes back the screen's real result code and intent, which may be null, so the editor
        // handles it as it would on a device.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    private int addText(String text) {
        TextActivity screen = open(R.id.text_lib_test_add_text, TextActivity.class);
        ((EditText) screen.findViewById(R.id.text_input)).setText(text);
        screen.findViewById(R.id.done).performClick();
        returnFrom(screen);
        // The newest sticker is the last entry, and its width follows the text's width.
        return RimanHelper.worklist.get(RimanHelper.worklist.size() - 1).bitmap.getWidth();
    }

    @Test
    public void typedTextBecomesAStickerAsWideAsTheText() {
        // The longer text must give the wider bitmap, and both must be wider than zero.
        int wide = addText("Jane Doe");
        int narrow = addText("CEO");
        assertTrue(narrow > 0 && narrow < wide);
        assertEquals(2, RimanHelper.worklist.size());
        assertEquals(2, ((ListView) editor.findViewById(R.id.listView1)).getChildCount());
        assertEquals(3, ((ViewGroup) editor.findViewById(R.id.relative)).getChildCount());
    }

    @Test
    public void emptyTextReturnsNothing() {
        TextActivity screen = open(R.id.text_lib_test_add_text, TextActivity.class);
        // Nothing is typed, so done sees empty input.
        screen.findViewById(R.id.done).performClick();
        assertFalse(screen.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the logo screen, swipes to a category's page and taps a cell of its 10. */
    private void pickLogo(int page, Class<? extends Fragment> category, int cell) {
        StickerActivity screen = open(R.id.logo_btn, StickerActivity.class);
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(page);
        idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Several category fragments are alive at once, so the right one is found by class.
            if (category.isInstance(fragment)) {
                GridView grid = (GridView) fragment.getView();
                assertEquals(10, grid.getAdapter().getCount());
                // getChildAt needs the grid laid out, which the idle above provides.
                grid.performItemClick(grid.getChildAt(cell), cell, 0);
            }
        }
        returnFrom(screen);
    }

    @Test
    public void aTappedLogoBecomesASticker() {
        // Page 0 is Art, and cell index 2 gives a3.png: positions start at 0, file numbers at 1.
        pickLogo(0, ArtFragment.class, 2);
        assertEquals(1, RimanHelper.worklist.size());
        assertEquals("Art/a3.png", Util.LOGO_PATH);
        assertEquals(64, RimanHelper.worklist.get(0).bitmap.getWidth());

        // Picked again on a later page, this adds a second sticker and replaces the stored path.
        pickLogo(6, SportsFragment.class, 0);
        assertEquals(2, RimanHelper.worklist.size());
        assertEquals("Sports/s1.png", Util.LOGO_PATH);
    }
}
