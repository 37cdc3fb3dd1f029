/*
 * Checks ClockTypeActivity's Save and Cancel against the shared preferences. Save stores the clock
 * type under "rdb_clock" and the date flag under "chk_date", then closes the screen. A fresh
 * activity shows those stored choices checked, and Cancel closes without writing anything.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static dratadex.digitalclock.Screens.settings;
import static dratadex.digitalclock.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClockTypeActivityTest {

    @Test
    public void savedTypeAndDateAreCheckedWhenReopened() {
        Activity activity = Robolectric.buildActivity(ClockTypeActivity.class).setup().get();
        activity.findViewById(R.id.rdb_24s).performClick();
        activity.findViewById(R.id.chk_date).performClick();
        tap(activity, "Save");
        // The rdb_24s button is stored as the string "24s", the same code that
        // DigitalClockServiceTest feeds the service for hh:mm:ss.
        assertEquals("24s", settings().getString("rdb_clock", null));
        assertTrue(settings().getBoolean("chk_date", false));
        assertTrue(activity.isFinishing());

        // A second, separate activity has only the preferences to go on, so its checked buttons
        // prove the save round-trips rather than leftover view state.
        Activity reopened = Robolectric.buildActivity(ClockTypeActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.rdb_24s)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.chk_date)).isChecked());
    }

    @Test
    public void cancelSavesNothing() {
        Activity activity = Robolectric.buildActivity(ClockTypeActivity.class).setup().get();
        activity.findViewById(R.id.rdb_Simple).performClick();
        tap(activity, "Cancel");
        // contains is used rather than a default value because Cancel must leave no key at all.
        assertFalse(settings().contains("rdb_clock"));
        assertTrue(activity.isFinishing());
    }
}
