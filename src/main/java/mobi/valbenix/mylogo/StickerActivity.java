/*
 * Only sets up the pager of logo categories on the support fragment manager. Picking a logo
 * happens in the category pages' grids, which AddStickerTest taps before the screen finishes.
 */
package mobi.valbenix.mylogo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import mobi.valbenix.R;

/**
 * Logo picker: one page per category; a tap in a page's grid returns the logo's asset path.
 */
public class StickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        ((ViewPager) findViewById(R.id.pager))
                .setAdapter(new VisitingCardTabsPagerAdapter(getSupportFragmentManager()));
    }
}
