/*
 * Every helper goes through the running Robolectric application, so it sees what the code under
 * test wrote or asked for earlier in the same test.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's settings, a tap on a labelled button, the next service or screen asked for. */
class Screens {
    /**
     * Uses the same name as ClockTypeActivity.PREFS_NAME and mode 0 (private), so tests read the
     * very file the screens and service use.
     */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ClockTypeActivity.PREFS_NAME, 0);
    }

    static void tap(Activity activity, String label) {
        ArrayList<View> views = new ArrayList<>();
        // Matches views whose text contains the label, ignoring case. The first match in the view
        // tree is clicked, and no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    static String nextStartedService() {
        // getNextStartedService removes the intent it returns, so repeated calls walk the queue in
        // order and give null once it is empty.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
