/*
 * Lets the user mix the clock's text colour from red, green and blue seek bars and choose a text
 * size, previewing both on a TextView. Both are saved to the same shared preferences file the
 * settings screen uses. The colour is stored as the packed "rdb_color" value and also as separate
 * "red", "green" and "blue" bar positions, with the size under "rdb_fontsize". On resume the saved
 * values are pushed back into the bars. Each setProgress that changes a bar fires its listener,
 * which recolours or resizes the preview and refills the fields that Save writes.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TextColorSetActivity extends Activity{
	
	TextView tv_color_preview;
	SeekBar sk_red;
	SeekBar sk_green;
	SeekBar sk_blue;
	SeekBar sk_size;
	int color;
	/**
	 * Last positions reported by the bar listeners; Save writes these rather than reading the bars
	 * again.
	 */
	int mRed;
	int mGreen;
	int mBlue;
	/**
	 * Last size bar position reported by its listener.
	 */
	int progvalue;
	Typeface typeface;
	
	public static final String PREFS_NAME = "dratadex.digitalclock.SETTING_PREF";
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		setContentView(R.layout.text_color_set_layout);
		

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		sk_size = (SeekBar) findViewById(R.id.sk_size);
		sk_red = (SeekBar) findViewById(R.id.sk_red);
		sk_green = (SeekBar) findViewById(R.id.sk_green);
		sk_blue = (SeekBar) findViewById(R.id.sk_blue);
		tv_color_preview = (TextView) findViewById(R.id.tv_color_preview);
		typeface = Typeface.createFromAsset(getAssets(), "twentyeight.ttf");
		tv_color_preview.setTypeface(typeface);
		
		
			// Until a bar moves, the preview shows the saved colour, or opaque black if none is
			// saved.
			SharedPreferences mSP = getSharedPreferences(PREFS_NAME, 0);
			int mColor = mSP.getInt("rdb_color", 0xFF000000);
			tv_color_preview.setTextColor(mColor);
			
		
			
			sk_red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {	}
				public void onStartTrackingTouch(SeekBar seekBar) { }
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					
					// The colour is rebuilt from all three bars' current positions, not only the
					// one that moved. Color.rgb gives full alpha, so 255, 128, 0 yields
					// 0xFFFF8000.
					changeTextColor_TextView_ColorMixer(sk_red.getProgress(), sk_green.getProgress(), sk_blue.getProgress());
					mRed=progress;
				}
			});
			

			sk_green.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {	}
				public void onStartTrackingTouch(SeekBar seekBar) { }
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					
					changeTextColor_TextView_ColorMixer(sk_red.getProgress(), sk_green.getProgress(), sk_blue.getProgress());
					mGreen=progress;
				}
			});
			
			sk_blue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {	}
				public void onStartTrackingTouch(SeekBar seekBar) {	}
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					
					changeTextColor_TextView_ColorMixer(sk_red.getProgress(), sk_green.getProgress(), sk_blue.getProgress());
					mBlue=progress;
				}
			});

		

			sk_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {	}
				public void onStartTrackingTouch(SeekBar seekBar) {	}
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					
					// Position 0 is shown at 4 sp, the same value Save writes for it; a position
					// of 18 gives 18 sp.
					if (progress<1) {
						tv_color_preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 4);
					}
					else {
						tv_color_preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
					}					
					progvalue=progress;
				}
			});

	}
	
	public void changeTextColor_TextView_ColorMixer(int newred, int newgreen, int newblue){
		tv_color_preview.setTextColor(Color.rgb(newred, newgreen, newblue));
	}
	
	public void SaveFontColor_onClick(View view){
		
		SharedPreferences mShared = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = mShared.edit();
		
		// Reads the colour actually shown, so if no bar has moved since resume, the saved or
		// default colour is written back unchanged.
		color = tv_color_preview.getCurrentTextColor();
		
		editor.putInt("rdb_color", color);
		editor.putInt("red", mRed);
		editor.putInt("green", mGreen);
		editor.putInt("blue", mBlue);
		
		// A position of 0 is saved as 4, matching the preview.
		if (progvalue<1) {
			editor.putInt("rdb_fontsize",4);
		}
		else {
			editor.putInt("rdb_fontsize", progvalue);
		}
		editor.apply();
		
		Toast.makeText(this, "Save", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	public void btnCancel_onClick(View view){
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		int mClockFontSize = settings.getInt("rdb_fontsize", 20);
		// The one-argument setTextSize takes sp units; 20 is used when no size was saved.
		tv_color_preview.setTextSize(mClockFontSize);
		
		
		SharedPreferences mSP = getSharedPreferences(PREFS_NAME, 0);
		int mColor = mSP.getInt("rdb_color", 0xFF000000);
		tv_color_preview.setTextColor(mColor);

		// Changing a bar's position fires its listener, which recolours the preview from the bars
		// and sets mRed, mGreen or mBlue. Once any bar moves, the bar positions rather than
		// "rdb_color" decide the preview.
		sk_red.setProgress(getSharedPreferences(PREFS_NAME, 0).getInt("red", 0));
		
		sk_green.setProgress(getSharedPreferences(PREFS_NAME, 0).getInt("green", 0));
		
		sk_blue.setProgress(getSharedPreferences(PREFS_NAME, 0).getInt("blue", 0));

		// When the position changes this also fires the size listener, which refreshes progvalue
		// so that Save keeps the current size.
		sk_size.setProgress(getSharedPreferences(PREFS_NAME, 0).getInt("rdb_fontsize", 20));
		
		

	}

	
}
