/*
 * Shows the finished bitmap from WorkHelper.bitFinal with share, delete and home buttons, plus a
 * banner ad and an interstitial ad. Share writes that bitmap as a PNG into the cache folder and
 * hands it to other apps through an ACTION_SEND intent. Delete opens FolderActivity. Home and back
 * show the interstitial when it is loaded, and its close listener then opens MainActivity;
 * otherwise they open MainActivity at once. LoadAd must run before any click can reach
 * admob_interstitial.
 */
package mobi.valbenix.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.valbenix.MainActivity;
import mobi.valbenix.R;
import mobi.valbenix.RimanHelper;

public class FinalActivity extends Activity {

	TouchImageView imageview;
	ImageView share, delete, home;
	Animation objAnimation;

	AdView admob_banner_view;
	AdRequest banner_adRequest;
	InterstitialAd admob_interstitial;
	AdRequest interstial_adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_final);

		// Runs before the listeners are attached, so admob_interstitial is already built when the
		// home or back handlers call isLoaded.
		LoadAd();

		objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

		imageview = findViewById(R.id.imgaefinal);
		share = findViewById(R.id.share);
		delete = findViewById(R.id.delete);
		home = findViewById(R.id.home);

		// The share handler compresses this same static bitmap, so what is shown is what gets
		// sent.
		imageview.setImageBitmap(WorkHelper.bitFinal);

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(objAnimation);

				// The PNG goes to the cache folder, which the manifest's FileProvider shares.
				File card = new File(getCacheDir(), "VisitingCard.png");
				try {
					FileOutputStream ostream = new FileOutputStream(card);
					// PNG is lossless, so the quality argument of 0 has no effect on the output.
					WorkHelper.bitFinal.compress(Bitmap.CompressFormat.PNG, 0, ostream);
					ostream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("image/png");
				// getUriForFile turns the cache file into a content URI under this authority, and
				// the read flag below lets the receiving app open it.
				intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
						FinalActivity.this, "mobi.valbenix.fileprovider", card));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				v.startAnimation(objAnimation);
				Intent intent = new Intent(FinalActivity.this,
						FolderActivity.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so returning from
				// FolderActivity skips it.
				finish();
			}
		});

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(objAnimation);

				// When the ad is shown, navigation to MainActivity waits for onAdClosed; otherwise
				// it happens here.
				if (admob_interstitial.isLoaded()) {
					admob_interstitial.show();

				} else {
					Intent intent = new Intent(FinalActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();

				}
			}
		});
	}

	private void LoadAd() {
		admob_banner_view = findViewById(R.id.banner_ad);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);

		admob_interstitial = new InterstitialAd(this);
		admob_interstitial
				.setAdUnitId(RimanHelper.admob_interstial_ad_unit);
		interstial_adRequest = new AdRequest.Builder().build();
		admob_interstitial.loadAd(interstial_adRequest);
		// Only onAdClosed acts, so a failed load leaves isLoaded false and the home and back
		// handlers fall back to direct navigation.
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
				// Shared end of the home and back paths whenever the interstitial was shown.
				Intent intent = new Intent(FinalActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back follows the same ad-then-home path as the home button.
		if (admob_interstitial.isLoaded()) {
			admob_interstitial.show();

		} else {
			Intent intent = new Intent(FinalActivity.this, MainActivity.class);
			startActivity(intent);
			finish();

		}
	}

}
