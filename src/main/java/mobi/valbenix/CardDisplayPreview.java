/*
 * Builds a card picture from a background drawable and stacked bitmap stickers, then saves it as a
 * PNG. The background comes from an index saved by CardSelectionActivity. Text bitmaps from
 * TextActivity and logo assets from StickerActivity become StickerViews layered in relativeLayout.
 * Static state ties the parts together: mViews and RimanHelper.worklist keep one entry per sticker
 * in the same order, mCurrentView is the sticker being edited, and lock records a selection, shown
 * by a lock icon in the background view with zoom turned off. The Done button snapshots
 * relativeLayout, writes the file and opens FinalActivity.
 */
package mobi.valbenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mobi.valbenix.mylogo.StickerActivity;
import mobi.valbenix.mylogo.Util;
import mobi.valbenix.mystickerview.StickerImageView;
import mobi.valbenix.mytext.TextActivity;
import mobi.valbenix.stickerview.StickerView;
import mobi.valbenix.work.FinalActivity;
import mobi.valbenix.work.ImageItem;
import mobi.valbenix.work.WorkHelper;

public class CardDisplayPreview extends AppCompatActivity {

    /**
     * Row list built from RimanHelper.worklist; each rebuild gives it a fresh lockunlockAdapater.
     */
    static ListView top_sticker;
    /**
     * Card canvas: it holds the background drawable and every StickerView, and SaveCard captures
     * it as the saved picture.
     */
    static RelativeLayout relativeLayout;
    private static final int SECOND_ACTIVITY_RESULT_CODE = 0;
    private static final int SECOND_ACTIVITY_RESULT_CODE_1 = 1;
    private static final int REQUEDT_CODE_ADD_TEXT = 7;
    static Context contaxt;
    public static StickerView mCurrentView;
    /**
     * Sticker views from oldest to newest, each at the same index as its row in
     * RimanHelper.worklist; deletion and gallarytop depend on this match.
     */
    private static ArrayList<View> mViews;
    static ZoomLayout zoomview;
    /**
     * Static so that gallaryClick and the sticker callbacks can replace it without an activity
     * instance.
     */
    private static lockunlockAdapater stickerListAdapter;
    /**
     * 15x15 copy of the lock drawable, made once in onCreate and shown in background while a
     * sticker is selected.
     */
    static Bitmap resizedIcon;
    public static int REQUEST_LOGO = 2;

    /**
     * True after a sticker is added or moved to the top; a background click or a canvas touch
     * clears it.
     */
    static boolean lock = false;
    static Bitmap icon;
    ImageView text;
    /**
     * Its image is the lock icon while locked; clicking it while lock is true performs the full
     * unlock.
     */
    static ImageView background;
    ImageView logoBtn, cardBtn;
    ImageView doneBtn;
    /**
     * Numeric suffix for saved file names; it starts at 0 for each activity instance, so SaveCard
     * moves past names that are already taken.
     */
    int imgnum;

    String mSavedImageName, mTempDir;
    SharedPreferences pref;
    /**
     * Card index 1 to 20 that set_card maps to vc1 to vc20; any other value falls back to vc1.
     */
    int imgno = 0;


    CardDisplayPreview activity = this;
    Context context = this;
    int textFragemntContinerId = R.id.relative;
    String stickeStr = null;
    static RelativeLayout stickLay;
    ArrayList<StickerImageView> logos = new ArrayList<StickerImageView>();
    ArrayList<StickerImageView> texts = new ArrayList<StickerImageView>();
    boolean layout = true;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);

        contaxt = this;
        zoomview = findViewById(R.id.zoomview);
        mViews = new ArrayList<View>();

        relativeLayout = findViewById(R.id.relative);
        stickLay = findViewById(R.id.sticker_lay);

        text = findViewById(R.id.text_lib_test_add_text);

        pref = getSharedPreferences("MyPref",
                MODE_PRIVATE);
        SharedPreferences sp = getSharedPreferences("Key", MODE_PRIVATE);
        // CardSelectionActivity.details writes this "image" key just before it starts this
        // activity; if the key is missing, the field keeps 0 and set_card uses vc1.
        imgno = sp.getInt("image", imgno);
        logoBtn = findViewById(R.id.logo_btn);
        cardBtn = findViewById(R.id.card_btn);
        doneBtn = findViewById(R.id.done_btn);
        top_sticker = findViewById(R.id.listView1);
        background = findViewById(R.id.background);

        icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.locked);
        // Arguments are height then width. A 60x60 lock drawable, for example, scales by 0.25 on
        // each axis.
        resizedIcon = get_Resized_Bitmap(icon, 15, 15);

        set_card();

        text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // TextActivity hands its picture back through its static textBitmap field, not
               // through the result intent.
               startActivityForResult(new Intent(CardDisplayPreview.this,
                       TextActivity.class), REQUEDT_CODE_ADD_TEXT);
            }
        });

        logoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(),
                                StickerActivity.class),
                        REQUEST_LOGO);
            }
        });

        cardBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A value of 1 makes CardSelectionActivity return the chosen index through
                // setResult instead of opening a second preview.
                RimanHelper.logo_selection_btn_id = 1;
                Intent next = new Intent(CardDisplayPreview.this,
                        CardSelectionActivity.class);

                startActivityForResult(next, SECOND_ACTIVITY_RESULT_CODE);
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Zoom is reset and the edit frame hidden first, so the snapshot in SaveCard shows
                // the card unscaled and without edit controls.
                zoomview.setIsZoomOut();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                SaveCard();
            }
        });
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking hides the edit frame, clears the lock icon, turns zoom back on and
                // sets alllock before refreshing the rows.
                if (lock == true) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    mCurrentView.setboolean(true);
                    background.setImageBitmap(null);
                    zoomview.setIsZoomEnable(true);
                    stickerListAdapter.alllock=true;
                    stickerListAdapter.notifyDataSetChanged();
                    lock = false;
                }
            }
        });
    }




    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void set_card() {
        // Each index is applied twice: to the canvas, which is what gets saved, and to the
        // background view's own background, which stays visible under the lock icon.
        if (imgno == 1) {
            relativeLayout.setBackgroundResource(R.drawable.vc1);
            background.setBackground(getResources().getDrawable(R.drawable.vc1));
        } else if (imgno == 2) {
            relativeLayout.setBackgroundResource(R.drawable.vc2);
            background.setBackground(getResources().getDrawable(R.drawable.vc2));
        }else if (imgno == 3) {
            relativeLayout.setBackgroundResource(R.drawable.vc3);
            background.setBackground(getResources().getDrawable(R.drawable.vc3));
        }else if (imgno == 4) {
            relativeLayout.setBackgroundResource(R.drawable.vc4);
            background.setBackground(getResources().getDrawable(R.drawable.vc4));
        }else if (imgno == 5) {
            relativeLayout.setBackgroundResource(R.drawable.vc5);
            background.setBackground(getResources().getDrawable(R.drawable.vc5));
        }else if (imgno == 6) {
            relativeLayout.setBackgroundResource(R.drawable.vc6);
            background.setBackground(getResources().getDrawable(R.drawable.vc6));
        }else if (imgno == 7) {
            relativeLayout.setBackgroundResource(R.drawable.vc7);
            background.setBackground(getResources().getDrawable(R.drawable.vc7));
        }else if (imgno == 8) {
            relativeLayout.setBackgroundResource(R.drawable.vc8);
            background.setBackground(getResources().getDrawable(R.drawable.vc8));
        }else if (imgno == 9) {
            relativeLayout.setBackgroundResource(R.drawable.vc9);
            background.setBackground(getResources().getDrawable(R.drawable.vc9));
        }else if (imgno == 10) {
            relativeLayout.setBackgroundResource(R.drawable.vc10);
            background.setBackground(getResources().getDrawable(R.drawable.vc10));
        }else if (imgno == 11) {
            relativeLayout.setBackgroundResource(R.drawable.vc11);
            background.setBackground(getResources().getDrawable(R.drawable.vc11));
        }else if (imgno == 12) {
            relativeLayout.setBackgroundResource(R.drawable.vc12);
            background.setBackground(getResources().getDrawable(R.drawable.vc12));
        }else if (imgno == 13) {
            relativeLayout.setBackgroundResource(R.drawable.vc13);
            background.setBackground(getResources().getDrawable(R.drawable.vc13));
        }else if (imgno == 14) {
            relativeLayout.setBackgroundResource(R.drawable.vc14);
            background.setBackground(getResources().getDrawable(R.drawable.vc14));
        }else if (imgno == 15) {
            relativeLayout.setBackgroundResource(R.drawable.vc15);
            background.setBackground(getResources().getDrawable(R.drawable.vc15));
        }else if (imgno == 16) {
            relativeLayout.setBackgroundResource(R.drawable.vc16);
            background.setBackground(getResources().getDrawable(R.drawable.vc16));
        }else if (imgno == 17) {
            relativeLayout.setBackgroundResource(R.drawable.vc17);
            background.setBackground(getResources().getDrawable(R.drawable.vc17));
        }else if (imgno == 18) {
            relativeLayout.setBackgroundResource(R.drawable.vc18);
            background.setBackground(getResources().getDrawable(R.drawable.vc18));
        }else if (imgno == 19) {
            relativeLayout.setBackgroundResource(R.drawable.vc19);
            background.setBackground(getResources().getDrawable(R.drawable.vc19));
        }else if (imgno == 20) {
            relativeLayout.setBackgroundResource(R.drawable.vc20);
            background.setBackground(getResources().getDrawable(R.drawable.vc20));
        }  else {
            relativeLayout.setBackgroundResource(R.drawable.vc1);
            background.setBackground(getResources().getDrawable(R.drawable.vc1));
        }


        // The listener is set again each time set_card runs, and the new one replaces the old.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This only drops the edit frame and the flag; the lock icon and the zoom state
                // stay as they are until a background click.
                if (lock == true) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                        lock = false;
                    }
                }
                // Returning false lets the touch pass on to the sticker views and the zoom layout.
                return false;
            }
        });
    }


    /**
     * The new view fills the canvas, goes to the end of mViews and to the front of the drawing
     * order, and then becomes the edited sticker. gallaryClick adds the matching worklist row
     * afterwards, which keeps both lists in step.
     */
    private static void addStickerView(Bitmap bit) {
        try {
            final StickerView stickerView = new StickerView(contaxt);

            stickerView.setBitmap(bit);

            stickerView.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDeleteClick() {

                    // The index must be read before the view leaves mViews, because the same index
                    // removes its worklist row.
                    int position = mViews.indexOf(stickerView);
                    RimanHelper.worklist.remove(position);
                    mViews.remove(stickerView);

                    relativeLayout.removeView(stickerView);
                    stickerListAdapter = new lockunlockAdapater(contaxt,
                            R.layout.stickergrid, RimanHelper.worklist);

                    stickerListAdapter.notifyDataSetChanged();
                    top_sticker.setAdapter(stickerListAdapter);
                    // If stickers remain after the delete, the view stays locked; if none remain,
                    // it unlocks and zoom is enabled again.
                    if (RimanHelper.worklist.size() == 0) {

                        background.setImageBitmap(null);
                        mCurrentView.setboolean(true);
                        zoomview.setIsZoomEnable(true);
                        lock = false;
                    } else {
                        background.setImageBitmap(resizedIcon);
                        mCurrentView.setboolean(false);
                        zoomview.setIsZoomEnable(false);
                        lock = true;
                    }

                }

                @Override
                public void onEdit(StickerView stickerView) {
                    // Moves the edit frame from the previous sticker to the one that was tapped.
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);

                }

                @Override
                public void onTop(StickerView stickerView) {
                    int position = mViews.indexOf(stickerView);
                    // A sticker that is already last is already on top, so nothing is reordered.
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    // Moving the view to the end of mViews matches bringToFront, which puts it
                    // last in drawing order.
                    mViews.add(mViews.remove(position));
                    // Its row moves last too, as gallarytop indexes mViews by row. The rebuilt
                    // adapter's default pick then selects it.
                    RimanHelper.worklist.add(RimanHelper.worklist.remove(position));
                    lockunlockAdapater.alllock = false;
                    stickerListAdapter = new lockunlockAdapater(contaxt,
                            R.layout.stickergrid, RimanHelper.worklist);
                    top_sticker.setAdapter(stickerListAdapter);

                }
            });

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            relativeLayout.addView(stickerView, layoutParams);
            mViews.add(stickerView);
            stickerView.bringToFront();
            setCurrentEdit(stickerView);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only one sticker shows its edit frame at a time. Any exception is printed and swallowed.
     */
    private static void setCurrentEdit(StickerView stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode,
    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SECOND_ACTIVITY_RESULT_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                // If the result has no "image" extra, the current card is kept.
                imgno = data.getIntExtra("image", imgno);

                set_card();
            }
        } else if (requestCode == REQUEDT_CODE_ADD_TEXT) {
            if (resultCode == Activity.RESULT_OK) {
                // After a RESULT_OK from the text screen, the static bitmap becomes a new sticker.
                gallaryClick(TextActivity.textBitmap);
            }
        } else if (requestCode == REQUEST_LOGO) {
            // This branch ignores resultCode; it needs only a non-null intent and a LOGO_INDEX
            // path to load the logo.
            if (data != null) {
                Util.LOGO_PATH = data.getStringExtra("LOGO_INDEX");
                if (Util.LOGO_PATH != null) {
                    setLogo();
                }
            }

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {
        // worklist is static and outlives this activity, so it is emptied here so that the next
        // preview starts with no stickers.
        relativeLayout.setBackground(null);
        RimanHelper.worklist.clear();
        finish();
    }

    public void SaveCard() {

        try {
            // Cards are saved in a "Visiting Cards Maker" folder at the root of external storage.
            // mkdirs also creates any missing parent folders.
            mTempDir = Environment.getExternalStorageDirectory() + "/Visiting Cards Maker"
                    + "/";
            File mTempFile = new File(mTempDir);
            if (!mTempFile.exists()) {
                mTempFile.mkdirs();
            }
            mSavedImageName = "VisitingCard";
            // Raised once before the loop and again on each try. From 0, the first name tried is
            // VisitingCard1.png, and imgnum is then 2; if that file exists, VisitingCard2.png is
            // tried.
            imgnum++;
            File mFile = null;
            relativeLayout.setDrawingCacheEnabled(true);


            relativeLayout.buildDrawingCache();


            // The drawing cache is copied before the cache is turned off, so the snapshot stays
            // valid after the next line.
            Bitmap bitmap = Bitmap
                    .createBitmap(relativeLayout.getDrawingCache());
            relativeLayout.setDrawingCacheEnabled(false);

            // pick the first file name that is not taken yet
            while (true) {

                mFile = new File(mTempFile, mSavedImageName + imgnum + ".png");
                imgnum++;
                if (!mFile.exists()) {
                    break;
                }
            }

            FileOutputStream ostream = new FileOutputStream(mFile);
            // PNG is lossless, so the quality value of 80 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);
            ostream.flush();
            ostream.close();
            // FinalActivity reads the saved picture through this static field, not through the
            // intent.
            WorkHelper.bitFinal = bitmap;
            // Only a saved card empties mViews and the worklist; after a failure its stickers stay
            // editable.
            mViews.clear();
            RimanHelper.worklist.clear();
            // Announces the new file to the media scanner so that gallery apps can list it.
            galleryAddPic(mFile);
            Toast.makeText(this, "Your Visiting Card is saved", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CardDisplayPreview.this,
                    FinalActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong....", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends a media-scan broadcast with a file URI for one file.
     */
    private void galleryAddPic(File f) {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Loads the logo asset at Util.LOGO_PATH and adds it as a sticker. If opening fails, the error
     * is only printed and the stream stays null.
     */
    private void setLogo() {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(Util.LOGO_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap logoBitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        gallaryClick(logoBitmap);

    }

    /**
     * position is a row index in worklist, and it picks the matching view from mViews. That view
     * gets the edit frame and is drawn in front, but its place in mViews does not change. The lock
     * icon is shown and zoom is turned off.
     */
    public static void gallarytop(int position) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        stickerListAdapter.notifyDataSetChanged();
        mCurrentView = (StickerView) mViews.get(position);
        mCurrentView.setInEdit(true);
        mCurrentView.bringToFront();
        stickerListAdapter.notifyDataSetChanged();
        background.setImageBitmap(resizedIcon);
        mCurrentView.setboolean(false);
        zoomview.setIsZoomEnable(false);
    }

    /**
     * Adds a sticker view for the bitmap, appends a matching ImageItem row, replaces the list
     * adapter, and sets the lock state from the row count.
     */
    public static void gallaryClick(Bitmap bmp) {

        // alllock is static, so this assignment works even before any adapter has been created.
        stickerListAdapter.alllock=false;
        ImageItem item = new ImageItem();


        addStickerView(bmp);


        item.setbitmap(bmp);


        // The row is appended after addStickerView has appended its view, so both sit at the same
        // index.
        RimanHelper.worklist.add(item);


        stickerListAdapter = new lockunlockAdapater(contaxt,
                R.layout.stickergrid, RimanHelper.worklist);
        stickerListAdapter.notifyDataSetChanged();
        top_sticker.setAdapter(stickerListAdapter);

        // A row was just added, so the list is not empty and the locked state is set: lock icon
        // shown, zoom off, lock true.
        if (RimanHelper.worklist.size() == 0) {

            background.setImageBitmap(null);
            mCurrentView.setboolean(true);
            zoomview.setIsZoomEnable(true);
            lock = false;
        } else {
            background.setImageBitmap(resizedIcon);
            mCurrentView.setboolean(false);
            zoomview.setIsZoomEnable(false);
            lock = true;
        }

    }


    /**
     * Scales bmp to exactly newWidth x newHeight, without keeping its aspect ratio.
     */
    public Bitmap get_Resized_Bitmap(Bitmap bmp, int newHeight, int newWidth) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // Float division gives the scale factors; for a 30x60 bitmap resized to 15x15, these are
        // 0.5 and 0.25.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        // Turning filtering off keeps hard pixel edges in the small icon.
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }


    @Override
    protected void onResume() {

        super.onResume();

    }


}
