/*
 * Follows the widget from being added through the Robolectric widget host: adding it starts the
 * service, and the configure screen returns the widget id with RESULT_OK or cancels without one. A
 * started service draws the clock into the widget's ImageView and broadcasts its next tick.
 * ShadowWidgetManager routes the service's ComponentName update to the hosted views, so the drawn
 * picture can be read back and its red pixels counted.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static dratadex.digitalclock.Screens.nextStartedActivity;
import static dratadex.digitalclock.Screens.nextStartedService;
import static dratadex.digitalclock.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The widget from its start: added and configured, then drawn and ticking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi", shadows = NewAppWidgetTest.ShadowWidgetManager.class)
public class NewAppWidgetTest {

    /** Robolectric applies updateAppWidget(int[], …) to the widgets' views but not the ComponentName form that the service calls. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetManager extends ShadowAppWidgetManager {
        /**
         * Finds every widget id of the provider and passes them to the id-array form, so
         * getViewFor returns the views the service sent.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void addWidget() {
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Creating the widget runs NewAppWidget.onUpdate, which queues a start of the service.
        // Each test finds that start already waiting.
        widgetId = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
    }

    @Test
    public void configureButtonReturnsTheWidgetAndStartsTheClock() {
        // This start comes from adding the widget, before any configuration.
        assertEquals(DigitalClockService.class.getName(), nextStartedService());
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The id reaches the configure screen in the standard extra, the way a launcher sends it.
        Activity activity = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_config).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A default of -1 makes a missing extra fail the comparison.
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(DigitalClockService.class.getName(), nextStartedService());
    }

    @Test
    public void configureWithoutWidgetIdFinishesCancelled() {
        // With no id extra, the screen must finish at once with RESULT_CANCELED, which tells the
        // host not to keep a widget.
        Activity activity = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void serviceDrawsTheTimeOnTheWidgetAndTicks() {
        // Clock type 24-hour with seconds, date on, pure red text, font "seven.ttf" at size 30.
        settings().edit().putString("rdb_clock", "24s").putBoolean("chk_date", true)
                .putInt("rdb_color", Color.RED).putString("font_face", "seven.ttf").putInt("rdb_fontsize", 30).commit();
        // Drops the start queued by adding the widget, so the later checks see only starts made
        // after the service runs.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // One onStartCommand with start id 1. idle then runs whatever the service posted to the
        // main looper.
        Robolectric.buildService(DigitalClockService.class).create().startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();

        ImageView clock = widgets.getViewFor(widgetId).findViewById(R.id.tv_clock);
        Bitmap picture = ((BitmapDrawable) clock.getDrawable()).getBitmap();
        // Pixels must equal Color.RED exactly, alpha included. More than 100 of them shows that
        // text, not a stray pixel, was drawn.
        assertTrue(redPixels(picture) > 100);
        // The tick broadcast is the action that NewAppWidget.onReceive answers with another start.
        assertEquals(DigitalClockService.CLOCK_WIDGET_UPDATE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Exactly one more start of the service is queued, and nothing after it.
        assertEquals(DigitalClockService.class.getName(), nextStartedService());
        assertNull(nextStartedService());

        // The clock image carries a click that opens SettingsActivity.
        clock.performClick();
        assertEquals(SettingsActivity.class.getName(), nextStartedActivity());
    }

    /**
     * Counts pixels over the whole bitmap, column by column, that equal Color.RED; it returns 0
     * when there are none.
     */
    private static int redPixels(Bitmap picture) {
        int count = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                if (picture.getPixel(x, y) == Color.RED) {
                    count++;
                }
            }
        }
        return count;
    }
}
