/*
 * Shows 20 card samples in a grid and passes on the chosen 1-based index in one of two ways. When
 * RimanHelper.logo_selection_btn_id is 1, the index goes back to the caller as an activity result.
 * When it is 0, the index is saved in the "Key" preferences and CardDisplayPreview is started,
 * after an interstitial ad if one has loaded. Back press also goes through the ad and then
 * finishes. is_back tells the ad-close handler which of these two paths to continue.
 */
package mobi.valbenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class CardSelectionActivity extends AppCompatActivity {
	GridView cardGrid;
	Context ctx;
	AdView admob_banner_view;
	InterstitialAd admob_interstitial;
	AdRequest banner_adRequest, interstial_adRequest;
	private Toolbar toolbar;

	@Override
	protected void onResume() {
		// The banner and the interstitial are rebuilt and reloaded on each resume, including the
		// first one after onCreate.
		LoadAd();
		super.onResume();
	}

	List<Integer> cardSampleIds = new ArrayList<Integer>();
	int id = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_selection);
		ctx = CardSelectionActivity.this;
		cardGrid = findViewById(R.id.sub_cate);



		// The sample list must be filled before the adapter is built on it.
		frameArray();
		SubCatAdapter adapter = new SubCatAdapter(getApplicationContext(), 0,
				cardSampleIds);

		cardGrid.setAdapter(adapter);
		cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Stored 1-based, since CardDisplayPreview.set_card maps 1..20 to vc1..vc20 in
				// cardSampleIds order.
				CardSelectionActivity.this.id = position + 1;
				// 0 is the starting value; CardDisplayPreview's card button sets it to 1 so that
				// the pick is returned instead of opening a new preview.
				if (RimanHelper.logo_selection_btn_id == 0) {
					is_back = false;
					ShowInterstitialAd();

				} else if (RimanHelper.logo_selection_btn_id == 1) {
					display_card();
				}
			}
		});


	}

	private void display_card() {
		Intent returnIntent = new Intent();

		// The caller reads this with getIntExtra("image", ...) and passes it to set_card.
		returnIntent.putExtra("image", id);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();

	}

	private void details() {

		// CardDisplayPreview.onCreate reads this key. apply updates the in-memory preferences
		// right away, so the new activity sees the value.
		SharedPreferences sp = getSharedPreferences("Key", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("image", id);
		editor.apply();

		startActivity(new Intent(CardSelectionActivity.this, CardDisplayPreview.class));

	}


	private void frameArray() {
		cardSampleIds.add(R.drawable.vc1sample);
		cardSampleIds.add(R.drawable.vc2sample);
		cardSampleIds.add(R.drawable.vc3sample);
		cardSampleIds.add(R.drawable.vc4sample);
		cardSampleIds.add(R.drawable.vc5sample);
		cardSampleIds.add(R.drawable.vc6sample);
		cardSampleIds.add(R.drawable.vc7sample);
		cardSampleIds.add(R.drawable.vc8sample);
		cardSampleIds.add(R.drawable.vc9sample);
		cardSampleIds.add(R.drawable.vc10sample);
		cardSampleIds.add(R.drawable.vc11sample);
		cardSampleIds.add(R.drawable.vc12sample);
		cardSampleIds.add(R.drawable.vc13sample);
		cardSampleIds.add(R.drawable.vc14sample);
		cardSampleIds.add(R.drawable.vc15sample);
		cardSampleIds.add(R.drawable.vc16sample);
		cardSampleIds.add(R.drawable.vc17sample);
		cardSampleIds.add(R.drawable.vc18sample);
		cardSampleIds.add(R.drawable.vc19sample);
		cardSampleIds.add(R.drawable.vc20sample);
	}

	private void LoadAd() {
		admob_banner_view = findViewById(R.id.banner_ad);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);

		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(RimanHelper.admob_interstial_ad_unit);

		interstial_adRequest = new AdRequest.Builder().build();
		admob_interstitial.loadAd(interstial_adRequest);

		// Because continuing is deferred until the ad closes, the stored is_back decides between
		// finishing and opening the preview.
		admob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				if (is_back) {
					BackScreen();
				} else {
					details();
				}
			}
		});
	}

	boolean is_back = false;

	@Override
	public void onBackPressed() {
		is_back = true;
		ShowInterstitialAd();
	}

	/**
	 * If the ad is missing or not yet loaded, the chosen path runs at once, so the user is never
	 * held waiting for an ad.
	 */
	private void ShowInterstitialAd() {
		if (admob_interstitial != null) {
			if (admob_interstitial.isLoaded()) {
				admob_interstitial.show();
			} else {
				if (is_back) {
					BackScreen();
				} else {
					details();
				}
			}
		} else {
			if (is_back) {
				BackScreen();
			} else {
				details();
			}
		}
	}

	private void BackScreen() {
		finish();
	}
}
