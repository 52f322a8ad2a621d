/*
 * Robolectric tests for what follows editing. Done writes the card as a PNG under external storage
 * and starts FinalActivity. That screen's share, home and delete buttons lead to a send intent,
 * MainActivity and FolderActivity. saveCard runs this whole path afresh each time, while saved
 * maps a save number to its file, so numbering is checked by which files exist. Files written
 * earlier in a test stay, so a second save takes number 2.
 */
package mobi.valbenix.work;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import mobi.valbenix.CardDisplayPreview;
import mobi.valbenix.MainActivity;
import mobi.valbenix.R;
import mobi.valbenix.RimanHelper;

import static mobi.valbenix.UserActions.drag;
import static mobi.valbenix.UserActions.idle;
import static mobi.valbenix.UserActions.openEditor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving a card, the final screen, and My cards. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * The first four bytes of the PNG signature; comparing only these checks the format without
     * decoding the image.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    private static File saved(int n) {
        return new File(Environment.getExternalStorageDirectory(),
                "Visiting Cards Maker/VisitingCard" + n + ".png");
    }

    /** A card with a text sticker saved with done; returns the final screen it opens. */
    private static FinalActivity saveCard() {
        CardDisplayPreview editor = openEditor();
        CardDisplayPreview.gallaryClick(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        idle();
        editor.findViewById(R.id.done_btn).performClick();
        // The intent the editor started is handed to FinalActivity, so the screen is built with
        // the same extras the app passed.
        Intent next = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(FinalActivity.class, next).setup().get();
    }

    @Test
    public void doneSavesTheCardAsTheFirstFreeNumberAndShowsIt() throws IOException {
        FinalActivity screen = saveCard();
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved(1))) {
            in.read(head);
        }
        assertArrayEquals(PNG, head);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only width and height are read, with no pixels decoded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved(1).getPath(), bounds);
        // The file has the full 300x170 card size, not the 40x20 size of the sticker on it.
        assertEquals(300, bounds.outWidth);
        assertEquals(170, bounds.outHeight);
        assertEquals("Your Visiting Card is saved", ShadowToast.getTextOfLatestToast());
        ImageView card = screen.findViewById(R.id.imgaefinal);
        // The final screen shows the very bitmap held in WorkHelper.bitFinal.
        assertSame(WorkHelper.bitFinal, ((BitmapDrawable) card.getDrawable()).getBitmap());

        // File 1 now exists, so this save takes number 2.
        saveCard();
        assertTrue(saved(2).exists());
    }

    @Test
    public void shareSendsThePngAndHomeGoesToTheStart() throws IOException {
        FinalActivity screen = saveCard();
        screen.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        Uri card = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The card is shared through a content URI, and it is read back through the resolver
        // rather than from the file path.
        assertEquals("content", card.getScheme());
        byte[] head = new byte[4];
        try (InputStream in = screen.getContentResolver().openInputStream(card)) {
            in.read(head);
        }
        assertArrayEquals(PNG, head);

        screen.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the final screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSaveKeepsTheStickersAndTheirRows() throws IOException {
        CardDisplayPreview editor = openEditor();
        CardDisplayPreview.gallaryClick(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        idle();
        // A plain file where the folder should be makes the save fail.
        assertTrue(saved(1).getParentFile().createNewFile());
        editor.findViewById(R.id.done_btn).performClick();
        assertEquals("Something went wrong....", ShadowToast.getTextOfLatestToast());
        // On failure the editor stays open, with its sticker still on the card.
        assertFalse(editor.isFinishing());

        // The sticker, centred on the 300x170 card, is tapped, then its delete corner.
        ViewGroup card = editor.findViewById(R.id.relative);
        int children = card.getChildCount();
        drag(card, 150, 85);
        // A 40x20 sticker centred at (150, 85) has its delete corner at (150 - 20, 85 - 10) =
        // (130, 75).
        drag(card, 130, 75);
        assertEquals(children - 1, card.getChildCount());
        // The worklist empties too, so the failed save left the sticker's row in place until it
        // was deleted.
        assertEquals(0, RimanHelper.worklist.size());
    }

    @Test
    public void myCardsListsTheSavedCardsAndDeletesTheTappedOne() {
        saveCard();
        FinalActivity screen = saveCard();
        screen.findViewById(R.id.delete).performClick();
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        GridView grid = folder.findViewById(R.id.folder_grid);
        // One grid item for each of the two saves.
        assertEquals(2, grid.getAdapter().getCount());

        // Item 0 is the first save, so confirming the dialog removes file 1 and leaves file 2.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(saved(1).exists());
        assertTrue(saved(2).exists());
    }

    @Test
    public void myCardsWithNoFolderSaysSo() {
        // Built with no intent and no saved cards, the screen shows an empty grid and a toast.
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(0, ((GridView) folder.findViewById(R.id.folder_grid)).getAdapter().getCount());
        assertEquals("No saved cards yet", ShadowToast.getTextOfLatestToast());
    }
}
