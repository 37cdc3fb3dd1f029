/*
 * Starts DigitalClockService whenever the widget host asks for an update and whenever the
 * service's own tick broadcast comes back. Drawing happens in the service, so this provider only
 * forwards the request.
 */
package dratadex.digitalclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class NewAppWidget extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        context.startService(new Intent(context, DigitalClockService.class));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One start request per widget id; several widgets all ask for the same service, and an
        // empty array starts nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive turns the platform's update broadcasts into onUpdate calls. The
        // service's CLOCK_WIDGET_UPDATE action is not one of them, so it is matched here and
        // starts the service again.
        super.onReceive(context, intent);
        if (DigitalClockService.CLOCK_WIDGET_UPDATE.equals(intent.getAction())) {
            context.startService(new Intent(context, DigitalClockService.class));
        }
    }
}
