/*
 * Covers the flow from the start screen to the editor: the permission request and button routing,
 * picking a design, the editor's background, changing the design through a result, and clearing
 * stickers on back. Robolectric only records started intents, so each next screen is built from
 * the recorded one. Static fields in RimanHelper are set before the screen that reads them is
 * built.
 */
package mobi.valbenix;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import mobi.valbenix.work.FolderActivity;

import static mobi.valbenix.UserActions.createdFrom;
import static mobi.valbenix.UserActions.openEditor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, picking a design, the editor's card, changing it, and leaving the editor. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startAsksForStorageAndOpensThePickerOrMyCards() {
        // Preset to 1 so the assert after the click proves the click reset it.
        RimanHelper.logo_selection_btn_id = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Robolectric records the request instead of showing a dialog, and the permission is not
        // granted there by default.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        main.findViewById(R.id.create_card).performClick();
        assertEquals(0, RimanHelper.logo_selection_btn_id);
        assertEquals(CardSelectionActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.my_cards).performClick();
        assertEquals(FolderActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheFifthDesignOpensTheEditorOnIt() {
        // The mode in which a tap in the picker starts the editor rather than returning a result.
        RimanHelper.logo_selection_btn_id = 0;
        CardSelectionActivity picker = Robolectric.buildActivity(CardSelectionActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.sub_cate);
        assertEquals(20, grid.getAdapter().getCount());
        ImageView fifth = (ImageView) grid.getChildAt(4).findViewById(R.id.mywork_row_image_page);
        // Drawables are compared by their source resource id. Cell 4 shows the fifth sample, since
        // positions start at 0.
        assertEquals(R.drawable.vc5sample, createdFrom(fifth.getDrawable()));

        grid.performItemClick(grid.getChildAt(4), 4, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        // The editor is built from the picker's intent, so the chosen design reaches it the same
        // way it would on a device.
        CardDisplayPreview editor = Robolectric.buildActivity(CardDisplayPreview.class, next).setup().get();
        // Both the card and the background view carry the full design that matches the sample.
        assertEquals(R.drawable.vc5, createdFrom(editor.findViewById(R.id.relative).getBackground()));
        assertEquals(R.drawable.vc5, createdFrom(editor.findViewById(R.id.background).getBackground()));
    }

    @Test
    public void withNoStoredDesignTheEditorShowsTheFirst() {
        // Built without an intent from the picker, the editor falls back to the first design.
        assertEquals(R.drawable.vc1, createdFrom(openEditor().findViewById(R.id.relative).getBackground()));
    }

    @Test
    public void theCardButtonChangesTheDesign() {
        CardDisplayPreview editor = openEditor();
        // The card button starts the picker for a result, and cell 6 maps to vc7.
        editor.findViewById(R.id.card_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        CardSelectionActivity picker =
                Robolectric.buildActivity(CardSelectionActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(R.id.sub_cate);
        grid.performItemClick(grid.getChildAt(6), 6, 0);

        // Here the tap ends the picker with a result instead of starting another screen.
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals(R.drawable.vc7, createdFrom(editor.findViewById(R.id.relative).getBackground()));
    }

    @Test
    public void backFromTheEditorClearsItsStickers() {
        CardDisplayPreview editor = openEditor();
        // The static entry point adds stickers straight to the open editor, without any picking
        // screen.
        CardDisplayPreview.gallaryClick(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        CardDisplayPreview.gallaryClick(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));

        editor.onBackPressed();
        // The static list is empty after back, so the next editor starts without these stickers.
        assertTrue(RimanHelper.worklist.isEmpty());
        assertTrue(editor.isFinishing());
    }
}
