/*
 * Settings screen that stores the clock's animation mode as an int under "rdb_animate" in the
 * shared preferences file and reloads it into the radio buttons each time the screen resumes. It
 * links to the font, colour and clock-type screens, showing an interstitial ad first when one is
 * loaded. DigitalClockService is stopped on resume and started again after a save. Destroying the
 * screen broadcasts DigitalClockService.CLOCK_WIDGET_UPDATE.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends Activity {

	RadioButton rdb_animate;
	RadioButton rdb_noanimate;
	RadioButton rdb_fadein_fadeout;
	/**
	 * Animation code saved under "rdb_animate": 100 is animate, 101 is no animation and 99 is fade
	 * in and out. If no button is checked, the previous value (0 at first) is saved again.
	 */
	int int_animate = 0;
	public static final String PREFS_NAME = "dratadex.digitalclock.SETTING_PREF";

	InterstitialAd mInterstitialAd;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		setContentView(R.layout.settings_layout);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		requestNewInterstitial();
		// After an interstitial is closed a fresh one is requested, so a later navigation tap may
		// have one ready.
		mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
                requestNewInterstitial();
        }
		});

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();  
			}

		});
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		rdb_animate = (RadioButton) findViewById(R.id.rdb_animation);
		rdb_noanimate = (RadioButton) findViewById(R.id.rdb_noanimation);
		rdb_fadein_fadeout = (RadioButton) findViewById(R.id.rdb_fadein_fadeout_animation);

	}

	public void saveSetting_OnClick(View view) {
		

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();

		// Checked in order, so only the first checked button decides the code.
		if (rdb_animate.isChecked()) {
			int_animate = 100;
		} else if (rdb_noanimate.isChecked()) {
			int_animate = 101;
		} else if (rdb_fadein_fadeout.isChecked()) {
			int_animate = 99;
			// The fade choice also resets the static AlphaValue fields, shared across the app
			// process, to 250 and fading out.
			AlphaValue.ColorAlphaValue = 250;
			AlphaValue.fadingOut = true;
		}

		editor.putInt("rdb_animate", int_animate);

		// apply() updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();
		Intent startServiceIntent = new Intent(this, DigitalClockService.class);
		startService(startServiceIntent);
		Toaster("Settings Saved Successfully!!!");
		

	}

	public void Toaster(String toastMessage) {
		Toast.makeText(this, toastMessage,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		// When nothing is saved yet this reads 101, so the no-animation button is checked. An
		// unknown code falls to default and leaves the buttons unchanged.
		int animateClock = settings.getInt("rdb_animate", 101);

		switch (animateClock) {
		case 100:
			rdb_animate.setChecked(true);
			break;
		case 101:
			rdb_noanimate.setChecked(true);
			break;

		case 99:
			rdb_fadein_fadeout.setChecked(true);
			break;

		default:
			break;
		}
		// The service is stopped whenever this screen comes to the front, and saving is what
		// starts it again.
		Intent stopServiceIntent = new Intent(this, DigitalClockService.class);
		stopService(stopServiceIntent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Intent mIntent = new Intent(DigitalClockService.CLOCK_WIDGET_UPDATE);
		sendBroadcast(mIntent);

	}

	public void ClearText_OnClick(View view) {

		finish();

	}

	public void ShowFontSettings_onClick(View view) {

		// The ad is shown only if it has already loaded, and the next screen starts either way, so
		// navigation never waits on ad loading.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		Intent intent = new Intent(this, FontFaceSettings.class);
		startActivity(intent);

	}

	public void ShowTextColor_onClick(View view) {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		Intent intent = new Intent(this, TextColorSetActivity.class);
		startActivity(intent);

	}

	public void OnClick_ClockType(View view) {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		Intent intent = new Intent(this, ClockTypeActivity.class);
		startActivity(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	// Request for interstitial ad!!!
	private void requestNewInterstitial() {
		// Builds a plain request with no extra options; it is used at startup and after each
		// close.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

}
