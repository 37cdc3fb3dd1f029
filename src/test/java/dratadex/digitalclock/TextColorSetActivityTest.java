/*
 * Covers TextColorSetActivity's colour bars and size bar. Moving the bars mixes the preview, and
 * Save stores the packed colour, its three parts and the size, then closes. Reopening sets the
 * bars and preview from the saved values.
 */
package dratadex.digitalclock;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static dratadex.digitalclock.Screens.settings;
import static dratadex.digitalclock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextColorSetActivityTest {

    @Test
    public void barsMixThePreviewAndSaveStoresColourAndSize() {
        TextColorSetActivity activity = Robolectric.buildActivity(TextColorSetActivity.class).setup().get();
        // setProgress fires the bars' change listeners, which mix the preview. 200, 100 and 50
        // give Color.rgb(200, 100, 50).
        activity.sk_red.setProgress(200);
        activity.sk_green.setProgress(100);
        activity.sk_blue.setProgress(50);
        activity.sk_size.setProgress(0);
        assertEquals(Color.rgb(200, 100, 50), activity.tv_color_preview.getCurrentTextColor());

        tap(activity, "Save");

        // The packed colour and its red, green and blue parts are all stored under separate keys.
        assertEquals(Color.rgb(200, 100, 50), settings().getInt("rdb_color", 0));
        assertEquals(200, settings().getInt("red", 0));
        assertEquals(100, settings().getInt("green", 0));
        assertEquals(50, settings().getInt("blue", 0));
        // A bar left at 0 is saved as 4, while a saved 42 reopens at 42. Both ends are pinned by
        // these two tests.
        assertEquals(4, settings().getInt("rdb_fontsize", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopenedTheBarsShowWhatWasSaved() {
        // All five keys are written the way Save leaves them, so only the reopening path is
        // tested.
        settings().edit().putInt("rdb_color", Color.rgb(10, 20, 30)).putInt("red", 10).putInt("green", 20)
                .putInt("blue", 30).putInt("rdb_fontsize", 42).commit();
        TextColorSetActivity activity = Robolectric.buildActivity(TextColorSetActivity.class).setup().get();

        assertEquals(10, activity.sk_red.getProgress());
        assertEquals(20, activity.sk_green.getProgress());
        assertEquals(30, activity.sk_blue.getProgress());
        assertEquals(42, activity.sk_size.getProgress());
        // The preview shows the saved colour without any bar being moved.
        assertEquals(Color.rgb(10, 20, 30), activity.tv_color_preview.getCurrentTextColor());
    }
}
