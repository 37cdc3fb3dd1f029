/*
 * Configuration screen for a newly placed home-screen widget. It reads the widget id from the
 * launching intent's extras and closes at once if none is present. On the config button it draws
 * the widget through NewAppWidget.updateAppWidget and returns the id with RESULT_OK.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class NewAppWidgetConfigureActivity extends Activity{

    public static final String PREFS_NAME = "dratadex.digitalclock.SETTING_PREF";
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
       
	 public void onCreate(Bundle icicle){

	        super.onCreate(icicle);
	        // Set before anything else so that backing out, or the early finish below, reports
	        // cancellation to the widget host.
	        setResult(RESULT_CANCELED);
	        setContentView(R.layout.new_app_widget_configure);
	        findViewById(R.id.btn_config).setOnClickListener(mOnClickListener);
	               
	        Intent intent = getIntent();
	        Bundle extras = intent.getExtras();
	        if(extras != null){
	        	mAppWidgetId = extras.getInt( AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	        }
	        
	        if(mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID){
	        	finish();
	        }
	        
	 }
        
	 View.OnClickListener mOnClickListener = new View.OnClickListener() {
	        public void onClick(View v) {
	            final Context context = NewAppWidgetConfigureActivity.this;

	            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	            NewAppWidget.updateAppWidget(context, appWidgetManager, mAppWidgetId);
	            Intent resultValue = new Intent();
	            // The host expects the same widget id echoed back in the result intent.
	            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
	            setResult(RESULT_OK, resultValue);
	            finish();
	        	 
	        }
	 };
	
	
}
