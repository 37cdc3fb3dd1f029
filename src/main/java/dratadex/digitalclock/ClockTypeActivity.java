/*
 * Lets the user pick the clock text format and whether a date line follows it, stored in shared
 * preferences under "rdb_clock" and "chk_date". onResume copies both stored values into the radio
 * buttons and checkbox. OnClick_Save writes the selection back and closes the screen, while
 * OnClick_Cancel closes without writing. DigitalClockService reads the same keys on every render,
 * so a save shows on the widget's next redraw.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ClockTypeActivity extends Activity {
    /**
     * Shared preferences file name; DigitalClockService opens the same file through this constant.
     */
    public static final String PREFS_NAME = "dratadex.digitalclock.SETTING_PREF";
    RadioButton rdb12, rdb12s, rdb24, rdb24s, rdbs;
    CheckBox chkDate;
    String clocktypes;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Neither click handler sets another result, so a caller waiting for one receives
        // RESULT_CANCELED whether the user saves or cancels.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.clock_layout_type);

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // OnClick_Save reads these fields, and they are set here before the screen can receive
        // clicks.
        rdb12 = (RadioButton)findViewById(R.id.rdb_12);
        rdb12s = (RadioButton)findViewById(R.id.rdb_12s);
        rdb24 = (RadioButton)findViewById(R.id.rdb_24);
        rdb24s = (RadioButton)findViewById(R.id.rdb_24s);
        rdbs = (RadioButton)findViewById(R.id.rdb_Simple);
        chkDate = (CheckBox)findViewById(R.id.chk_date);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // Defaults to "12"; a stored value matching none of the five branches leaves every button
        // in its layout-declared state.
        clocktypes =settings.getString("rdb_clock", "12");
        if(clocktypes.equals("12")){
            rdb12.setChecked(true);
        }
        else if(clocktypes.equals("12s")){
            rdb12s.setChecked(true);
        }
        else if(clocktypes.equals("24")){
            rdb24.setChecked(true);
        }
        else if(clocktypes.equals("24s")){
            rdb24s.setChecked(true);
        }
        else if(clocktypes.equals("simple")){
            rdbs.setChecked(true);
        }

        boolean showDate= settings.getBoolean("chk_date",false);
        if(showDate){
            chkDate.setChecked(true);
        }
        else {
            chkDate.setChecked(false);
        }
    }

    public void OnClick_Save(View view){
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // If no button is checked, clocktypes keeps the value read in onResume, so a stored "24"
        // is written back unchanged.
        if(rdb12.isChecked()){
            clocktypes="12";
        }
        else if(rdb12s.isChecked()){
            clocktypes="12s";
        }
        else if(rdb24.isChecked()){
            clocktypes="24";
        }
        else if(rdb24s.isChecked()){
            clocktypes="24s";
        }
        else if(rdbs.isChecked()){
            clocktypes="simple";
        }

        editor.putString("rdb_clock",clocktypes);
        if(chkDate.isChecked()){
            editor.putBoolean("chk_date",true);
        }
        else {
            editor.putBoolean("chk_date",false);
        }
        editor.apply();
        finish();
    }

    public void OnClick_Cancel(View view){
        finish();
    }
}
