/*
 * Drives SettingsActivity through its buttons. Each animation choice is saved as a number under
 * "rdb_animate" with a toast and a service start. A saved choice comes back checked. Three buttons
 * open the other settings screens, and Close finishes the screen, with the clock service started
 * by the time it is torn down.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static dratadex.digitalclock.Screens.nextStartedActivity;
import static dratadex.digitalclock.Screens.nextStartedService;
import static dratadex.digitalclock.Screens.settings;
import static dratadex.digitalclock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachAnimationChoiceIsSavedAndStartsTheClock() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Pairs of radio button and the number Save stores: 100 for random colour, 101 for none,
        // 99 for fade.
        int[][] choices = {{R.id.rdb_animation, 100}, {R.id.rdb_noanimation, 101}, {R.id.rdb_fadein_fadeout_animation, 99}};
        for (int[] choice : choices) {
            activity.findViewById(choice[0]).performClick();
            // The loop keeps one activity, so each pass also checks that a later choice replaces
            // the earlier stored value.
            tap(activity, "Save");
            assertEquals(choice[1], settings().getInt("rdb_animate", 0));
            // Every Save queues one service start, read off in order so none carries into the next
            // pass.
            assertEquals(DigitalClockService.class.getName(), nextStartedService());
            assertEquals("Settings Saved Successfully!!!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void reopenedTheSavedChoiceIsChecked() {
        // The value is written directly, so only the screen's reading side is tested.
        settings().edit().putInt("rdb_animate", 99).commit();
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rdb_fadein_fadeout_animation)).isChecked());
    }

    @Test
    public void buttonsOpenTheThreeScreensAndCloseSetsTheClockGoing() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity activity = controller.get();
        // Each tap queues one activity start, and reading it straight away keeps the three checks
        // in order.
        tap(activity, "Font");
        assertEquals(FontFaceSettings.class.getName(), nextStartedActivity());
        tap(activity, "Colour and size");
        assertEquals(TextColorSetActivity.class.getName(), nextStartedActivity());
        tap(activity, "Clock type");
        assertEquals(ClockTypeActivity.class.getName(), nextStartedActivity());

        tap(activity, "Close");
        assertTrue(activity.isFinishing());
        // The check follows pause, stop, destroy and an idle of the main looper, so a start made
        // in any of those steps, or posted from them, is counted.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DigitalClockService.class.getName(), nextStartedService());
    }
}
