/*
 * Exercises the service's drawing rules on one instance: ClockText's format per clock type and
 * date flag, the colour chosen by onStartCommand, the drawn text height against the size, and the
 * fade that createTextBitmap steps through the static AlphaValue.ColorAlphaValue. Each test writes
 * preferences before calling in. The service is seen to pick up those changes between calls with
 * no restart.
 */
package dratadex.digitalclock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static dratadex.digitalclock.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules that the clock's picture rests on: its text, its size, its colour and its fade. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class DigitalClockServiceTest {
    /**
     * setupService runs onCreate first. Robolectric builds a fresh instance and empty preferences
     * for each test.
     */
    private final DigitalClockService service = Robolectric.setupService(DigitalClockService.class);

    @Test
    public void clockTextFollowsTheClockTypeAndTheDate() {
        // Pairs of stored clock code and the pattern its text must match. Only "12" carries an
        // AM/PM marker, and "simple" gives the same hh:mm shape as "24".
        String[][] formats = {{"12", "\\d\\d:\\d\\d [AP]M"}, {"12s", "\\d\\d:\\d\\d:\\d\\d"}, {"24", "\\d\\d:\\d\\d"},
                {"24s", "\\d\\d:\\d\\d:\\d\\d"}, {"simple", "\\d\\d:\\d\\d"}};
        for (String[] format : formats) {
            settings().edit().putString("rdb_clock", format[0]).commit();
            assertTrue(format[0], service.ClockText().matches(format[1]));
        }
        // The last code written, "simple", still decides the time part. The date follows a newline
        // as two digits, a capitalised three-letter month and two more digits.
        settings().edit().putBoolean("chk_date", true).commit();
        assertTrue(service.ClockText().matches("\\d\\d:\\d\\d\\n\\d\\d [A-Z][a-z]{2} \\d\\d"));
    }

    @Test
    public void randomColourAnimationChangesTheColourEachTickOtherwiseTheSavedOne() {
        // Makes AsyncTask work run inline on the calling thread, so service.color is already set
        // when onStartCommand returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        settings().edit().putInt("rdb_color", Color.BLUE).commit();
        service.onStartCommand(null, 0, 1);
        assertEquals(Color.BLUE, service.color);

        // 100 is what SettingsActivity saves for its random-colour choice. Two ticks in a row must
        // give different colours, so a repeat would fail here.
        settings().edit().putInt("rdb_animate", 100).commit();
        service.onStartCommand(null, 0, 2);
        int first = service.color;
        service.onStartCommand(null, 0, 3);
        assertNotEquals(first, service.color);
    }

    @Test
    public void textIsDrawnAtTheChosenSizeInScaledPixels() {
        Typeface font = Typeface.createFromAsset(service.getAssets(), "four.ttf");
        Bitmap clock = service.createTextBitmap(font, 20, Color.BLACK, service.getResources().getDisplayMetrics());
        // top starts at the full height and bottom at zero, so the first inked pixel sets both.
        // Because rows are scanned from the top, bottom ends on the last inked row.
        int top = clock.getHeight(), bottom = 0;
        for (int y = 0; y < clock.getHeight(); y++) {
            for (int x = 0; x < clock.getWidth(); x++) {
                if (Color.alpha(clock.getPixel(x, y)) != 0) {
                    top = Math.min(top, y);
                    bottom = y;
                }
            }
        }
        // 20 sp under xxhdpi at the default font scale is 3 × 20 = 60 px. Ink taller than that
        // would mean the size was scaled twice.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, service.getResources().getDisplayMetrics());
        assertTrue(top + ".." + bottom, bottom > top && bottom - top <= textSize);
    }

    @Test
    public void fadeStepsTheAlphaDownToNothingAndBackUp() {
        // The fade is chosen through the real settings screen, so the stored value is the one that
        // screen writes (99).
        Activity settingsScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settingsScreen.findViewById(R.id.rdb_fadein_fadeout_animation).performClick();
        Screens.tap(settingsScreen, "Save");

        List<Integer> alphas = new ArrayList<>();
        for (int tick = 0; tick < 60; tick++) {
            // Each call is one tick. The bitmap is thrown away and only the alpha the call leaves
            // in AlphaValue.ColorAlphaValue is kept.
            service.createTextBitmap(null, 20, Color.BLACK, service.getResources().getDisplayMetrics());
            alphas.add(AlphaValue.ColorAlphaValue);
        }
        // The first 0 must come after tick 0, and 250 must appear at or after it, so the fade goes
        // down and comes back.
        int lowest = alphas.indexOf(0);
        assertTrue(alphas.toString(), lowest > 0 && alphas.subList(lowest, alphas.size()).contains(250));
        // With steps of at most 10, going from 250 to 0 takes 25 ticks and climbing back takes 25
        // more. That is why 60 ticks leave room for one full cycle.
        for (int tick = 1; tick < alphas.size(); tick++) {
            int alpha = alphas.get(tick);
            assertTrue(alphas.toString(), alpha >= 0 && alpha <= 255 && Math.abs(alpha - alphas.get(tick - 1)) <= 10);
        }
    }
}
