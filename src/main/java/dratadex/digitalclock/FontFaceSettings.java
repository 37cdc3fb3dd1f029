/*
 * Shows sample text views, each drawn in its own font asset, and saves the one the user picks as
 * the widget font. onCreate inflates the layout and starts FontFaceThread, which posts the
 * typeface loading to the UI thread. ShowFontSettings_onClick turns the chosen view's resource id
 * name into an asset file name. It stores that name under "font_face" in the shared preferences
 * DigitalClockService reads on each render, then closes the screen.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FontFaceSettings extends Activity {
    /**
     * Same string as ClockTypeActivity.PREFS_NAME; the two must stay equal or the service will not
     * see the saved font.
     */
    public static final String PREFS_NAME = "dratadex.digitalclock.SETTING_PREF";
    /**
     * Each field's view id entry name equals the base name of its font asset, so id seven pairs
     * with seven.ttf.
     */
    TextView one,two,three,four,five,six,seven,eight,nine,ten,eleven,twelve,thirteen,fourteen,fifteen,sixteen,seventeen,eighteen,nineteen,twenty,twentyone,twentytwo,
    twentythree,twentyfour,twentyfive,twentysix,twentyseven,twentyeight;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result stays RESULT_CANCELED; the click handler does not change it.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.font_face_setting_layout);

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Started after setContentView so findViewById can find the sample views. A Thread can be
        // started only once; that holds here because each activity instance gets its own field and
        // onCreate runs once per instance.
        FontFaceThread.start();
    }
    /**
     * The background thread does nothing but post one Runnable to the UI thread. All asset loading
     * and setTypeface calls therefore run there, as view changes must.
     */
    Thread FontFaceThread=new Thread(new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each of the 28 repetitions looks up a view, loads the asset of the same name
                    // and applies it. createFromAsset throws a RuntimeException if an asset is
                    // missing, which would abort the remaining repetitions.
                    one=(TextView)findViewById(R.id.one);
                    Typeface tf=Typeface.createFromAsset(getAssets(), "one.ttf");
                    one.setTypeface(tf);
                    two=(TextView)findViewById(R.id.two);
                    tf=Typeface.createFromAsset(getAssets(), "two.ttf");
                    two.setTypeface(tf);
                    three=(TextView)findViewById(R.id.three);
                    tf=Typeface.createFromAsset(getAssets(), "three.ttf");
                    three.setTypeface(tf);
                    four=(TextView)findViewById(R.id.four);
                    tf=Typeface.createFromAsset(getAssets(), "four.ttf");
                    four.setTypeface(tf);
                    five=(TextView)findViewById(R.id.five);
                    tf=Typeface.createFromAsset(getAssets(), "five.ttf");
                    five.setTypeface(tf);
                    six=(TextView)findViewById(R.id.six);
                    tf=Typeface.createFromAsset(getAssets(), "six.ttf");
                    six.setTypeface(tf);
                    seven=(TextView)findViewById(R.id.seven);
                    tf=Typeface.createFromAsset(getAssets(), "seven.ttf");
                    seven.setTypeface(tf);
                    eight=(TextView)findViewById(R.id.eight);
                    tf=Typeface.createFromAsset(getAssets(), "eight.ttf");
                    eight.setTypeface(tf);
                    nine=(TextView)findViewById(R.id.nine);
                    tf=Typeface.createFromAsset(getAssets(), "nine.ttf");
                    nine.setTypeface(tf);
                    ten=(TextView)findViewById(R.id.ten);
                    tf=Typeface.createFromAsset(getAssets(), "ten.ttf");
                    ten.setTypeface(tf);
                    eleven=(TextView)findViewById(R.id.eleven);
                    tf=Typeface.createFromAsset(getAssets(), "eleven.ttf");
                    eleven.setTypeface(tf);
                    twelve=(TextView)findViewById(R.id.twelve);
                    tf=Typeface.createFromAsset(getAssets(), "twelve.ttf");
                    twelve.setTypeface(tf);
                    thirteen=(TextView)findViewById(R.id.thirteen);
                    tf=Typeface.createFromAsset(getAssets(), "thirteen.ttf");
                    thirteen.setTypeface(tf);
                    fourteen=(TextView)findViewById(R.id.fourteen);
                    tf=Typeface.createFromAsset(getAssets(), "fourteen.ttf");
                    fourteen.setTypeface(tf);
                    fifteen=(TextView)findViewById(R.id.fifteen);
                    tf=Typeface.createFromAsset(getAssets(), "fifteen.ttf");
                    fifteen.setTypeface(tf);
                    sixteen=(TextView)findViewById(R.id.sixteen);
                    tf=Typeface.createFromAsset(getAssets(), "sixteen.ttf");
                    sixteen.setTypeface(tf);
                    seventeen=(TextView)findViewById(R.id.seventeen);
                    tf=Typeface.createFromAsset(getAssets(), "seventeen.ttf");
                    seventeen.setTypeface(tf);
                    eighteen=(TextView)findViewById(R.id.eighteen);
                    tf=Typeface.createFromAsset(getAssets(), "eighteen.ttf");
                    eighteen.setTypeface(tf);
                    nineteen=(TextView)findViewById(R.id.nineteen);
                    tf=Typeface.createFromAsset(getAssets(), "nineteen.ttf");
                    nineteen.setTypeface(tf);
                    twenty=(TextView)findViewById(R.id.twenty);
                    tf=Typeface.createFromAsset(getAssets(), "twenty.ttf");
                    twenty.setTypeface(tf);
                    twentyone=(TextView)findViewById(R.id.twentyone);
                    tf=Typeface.createFromAsset(getAssets(), "twentyone.ttf");
                    twentyone.setTypeface(tf);
                    twentytwo=(TextView)findViewById(R.id.twentytwo);
                    tf=Typeface.createFromAsset(getAssets(), "twentytwo.ttf");
                    twentytwo.setTypeface(tf);
                    twentythree=(TextView)findViewById(R.id.twentythree);
                    tf=Typeface.createFromAsset(getAssets(), "twentythree.ttf");
                    twentythree.setTypeface(tf);
                    twentyfour=(TextView)findViewById(R.id.twentyfour);
                    tf=Typeface.createFromAsset(getAssets(), "twentyfour.ttf");
                    twentyfour.setTypeface(tf);
                    twentyfive=(TextView)findViewById(R.id.twentyfive);
                    tf=Typeface.createFromAsset(getAssets(), "twentyfive.ttf");
                    twentyfive.setTypeface(tf);
                    twentysix=(TextView)findViewById(R.id.twentysix);
                    tf=Typeface.createFromAsset(getAssets(), "twentysix.ttf");
                    twentysix.setTypeface(tf);
                    twentyseven=(TextView)findViewById(R.id.twentyseven);
                    tf=Typeface.createFromAsset(getAssets(), "twentyseven.ttf");
                    twentyseven.setTypeface(tf);
                    twentyeight=(TextView)findViewById(R.id.twentyeight);
                    tf=Typeface.createFromAsset(getAssets(), "twentyeight.ttf");
                    twentyeight.setTypeface(tf);
                }
            });
        }
    });

    /**
     * Given a view whose id entry name is twelve, stores "twelve.ttf". DigitalClockService passes
     * that name to Typeface.createFromAsset on its next render.
     */
    public void ShowFontSettings_onClick(View view){
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        // the view's resource id name matches the font asset's base name
        String resourceName = view.getResources().getResourceEntryName (view.getId());
        String fontname=resourceName+".ttf";
        editor.putString("font_face", fontname);
        // apply returns before the disk write finishes, so the toast and finish follow without
        // waiting.
        editor.apply();
        Toast.makeText(FontFaceSettings.this,"Saved",Toast.LENGTH_SHORT).show();

        finish();
    }
}
