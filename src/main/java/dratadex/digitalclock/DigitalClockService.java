/*
 * Renders the current time as a bitmap and pushes it to the home-screen widget. Each start command
 * runs a DrawClockTask that first sleeps, for 100 ms in fade mode and 1000 ms otherwise. The task
 * then reads color, font size and font asset from shared preferences and draws the ClockText
 * string through createTextBitmap. It installs the image on every NewAppWidget instance with a tap
 * action that opens SettingsActivity, then broadcasts CLOCK_WIDGET_UPDATE. Fade progress lives in
 * AlphaValue's static fields, so the alpha moves one step per render across separate tasks.
 */
package dratadex.digitalclock;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class DigitalClockService extends Service{
    /**
     * Action of the broadcast sent after each widget update.
     */
    public static final String CLOCK_WIDGET_UPDATE = "dratadex.digitalclock.CLOCK_WIDGET_UPDATE";
    Typeface fontTypeface;
    int color;
    DisplayMetrics displayMetrics;
    String fontfacename;
    int fSize;
    public Canvas myCanvas;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DrawClockTask drawClockTask=new DrawClockTask();
        drawClockTask.execute();
        return Service.START_STICKY;
    }

    class DrawClockTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences settings = getSharedPreferences(ClockTypeActivity.PREFS_NAME, 0);
            // Default 101; 99 selects the fade animation and 100 a random color per render, while
            // other values use the stored color at full opacity.
            int animateType=settings.getInt("rdb_animate",101);
            if(animateType==99){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            RemoteViews views=new RemoteViews(getPackageName(), R.layout.new_app_widget);
            if(animateType==100){
                // Each channel is (int)(random*254), so it lies in 0..253.
                color= Color.rgb((int) (Math.random() * 254), (int) (Math.random() * 254), (int) (Math.random() * 254));
            }
            else {
                color=getSharedPreferences(ClockTypeActivity.PREFS_NAME,0).getInt("rdb_color", Color.rgb(0,0,0));
            }
            displayMetrics=getResources().getDisplayMetrics();
            // Font size is in sp; createTextBitmap converts it to pixels.
            fSize=getSharedPreferences(ClockTypeActivity.PREFS_NAME,0).getInt("rdb_fontsize",20);
            fontfacename=getSharedPreferences(ClockTypeActivity.PREFS_NAME,0).getString("font_face","four.ttf");
            // The typeface is reloaded from assets on every render; the default asset is four.ttf.
            fontTypeface=Typeface.createFromAsset(DigitalClockService.this.getAssets(),fontfacename);
            views.setImageViewBitmap(R.id.tv_clock,createTextBitmap(fontTypeface,fSize,color,displayMetrics));
            AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(getApplicationContext());
            PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),0,new Intent(getApplicationContext(),SettingsActivity.class),0);
            views.setOnClickPendingIntent(R.id.tv_clock,pendingIntent);
            // Naming the provider class updates all of its widget instances at once.
            ComponentName componentName=new ComponentName(getApplicationContext(),NewAppWidget.class);
            appWidgetManager.updateAppWidget(componentName,views);
            Intent intent=new Intent(CLOCK_WIDGET_UPDATE);
            sendBroadcast(intent);
            return null;
        }
    }

    /**
     * Draws the text by laying out a TextView sized to the bitmap and copying its drawing cache
     * onto a canvas. Color and typeface come from the TextView, while textPaint supplies only the
     * alpha and transfer mode for that copy.
     */
    public Bitmap createTextBitmap(Typeface tf, int fontSize, int textColor,DisplayMetrics displayMetrics) {

        // get a TextPaint instance
        TextPaint textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaint.setTypeface(tf);
        SharedPreferences settings = getSharedPreferences(ClockTypeActivity.PREFS_NAME, 0);
        // For example, 20 sp at a scaled density of 2.0 gives 40 px; the cast drops any fraction.
        int textSizeInPx= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,fontSize, displayMetrics);
        // fade animation: alpha bounces between 0 and about 250 in steps of 10
        if(settings.getInt("rdb_animate",101)==99) {
            // Trace rising from 0: 240 becomes 250 and is drawn. The next call sees 250 >= 242,
            // flips to fading out and draws 250 again, then draws 240, 230 and so on down to 0. At
            // 0 the first block flips direction and the second block runs in the same call, so 0
            // is drawn once and the next frame is 10.
            if (AlphaValue.fadingOut){
                if(AlphaValue.ColorAlphaValue>0) {
                    AlphaValue.fadingOut = true;
                    AlphaValue.ColorAlphaValue = AlphaValue.ColorAlphaValue - 10;
                }
                else {
                    AlphaValue.fadingOut=false;
                    AlphaValue.ColorAlphaValue=0;
                }
            }
            if (!AlphaValue.fadingOut) {
                if (AlphaValue.ColorAlphaValue < 242) {
                    AlphaValue.fadingOut = false;
                    AlphaValue.ColorAlphaValue = AlphaValue.ColorAlphaValue + 10;
                } else {
                    AlphaValue.fadingOut = true;
                }
            }
            // This alpha scales the whole copied text image when it is drawn onto the canvas.
            textPaint.setAlpha(AlphaValue.ColorAlphaValue);
        }
        else {
            textPaint.setAlpha(255);
        }
        // enable antialiasing
        textPaint.setAntiAlias(true);
        // SRC mode writes the copied pixels, alpha included, instead of blending them over the
        // bitmap.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Size comes from the preferences "minWidth" and "minHeight", defaulting to 600 by 800 px;
        // createBitmap throws if either is zero or negative.
        Bitmap myBitmap = Bitmap.createBitmap(getSharedPreferences(ClockTypeActivity.PREFS_NAME,0).getInt("minWidth",600), getSharedPreferences(ClockTypeActivity.PREFS_NAME,0).getInt("minHeight",800), Bitmap.Config.ARGB_8888);
        myCanvas = new Canvas(myBitmap);
        myCanvas.save();

        TextView tv=new TextView(getApplicationContext());
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,2,0,0);
        tv.setLayoutParams(params);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx);
        tv.setTypeface(tf);
        tv.setTextColor(textColor);
        tv.setText(ClockText());
        tv.setDrawingCacheEnabled(true);

        // Measuring with EXACTLY makes the TextView as large as the bitmap, and layout must run
        // before getDrawingCache can produce an image.
        tv.measure(View.MeasureSpec.makeMeasureSpec(myCanvas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(myCanvas.getHeight(), View.MeasureSpec.EXACTLY));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        myCanvas.drawBitmap(tv.getDrawingCache(), 5.0f, 10.0f, textPaint);
        tv.setDrawingCacheEnabled(false);

        myCanvas.restore();
        return myBitmap;
    }

    /**
     * Picks a pattern from "rdb_clock": at 14:05:09, "12" gives "02:05 PM", "12s" gives
     * "02:05:09", "24" gives "14:05", "24s" gives "14:05:09" and "simple" gives "02:05". Any other
     * stored value leaves the time empty. The ENGLISH locale keeps the AM/PM marker in English.
     */
    public String ClockText() {
        String clockText="";
        SharedPreferences settings = getSharedPreferences(ClockTypeActivity.PREFS_NAME, 0);
        String clocktypes = settings.getString("rdb_clock", "12");
        java.util.Date now = new java.util.Date();
        if (clocktypes.equals("12")) {
            clockText = new SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(now);

        } else if (clocktypes.equals("12s")) {
            clockText = new SimpleDateFormat("hh:mm:ss", java.util.Locale.ENGLISH).format(now);
        } else if (clocktypes.equals("24")) {
            clockText = new SimpleDateFormat("HH:mm", java.util.Locale.ENGLISH).format(now);
        } else if (clocktypes.equals("24s")) {
            clockText = new SimpleDateFormat("HH:mm:ss", java.util.Locale.ENGLISH).format(now);
        } else if (clocktypes.equals("simple")) {
            clockText = new SimpleDateFormat("hh:mm", java.util.Locale.ENGLISH).format(now);
        }

        // These parts use android.text.format.DateFormat with the device locale, so the month
        // abbreviation follows that locale, unlike the time. The date line is a two-digit day,
        // short month and two-digit year.
        String day = (String) DateFormat.format("dd", now);
        String monthString = (String) DateFormat.format("MMM", now);
        String year = (String) DateFormat.format("yy", now);
        boolean date = settings.getBoolean("chk_date", false);
        if (date) {
            clockText = clockText + "\n" + day + " " + monthString + " " + year;
        }
        return clockText;
    }
}
