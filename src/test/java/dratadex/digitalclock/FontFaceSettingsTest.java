/*
 * Opens the font screen, waits until its labels carry their fonts, then taps one label. The tap
 * must store that label's font file under "font_face" and close the screen.
 */
package dratadex.digitalclock;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static dratadex.digitalclock.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FontFaceSettingsTest {

    @Test
    public void tappingALabelSavesItsFontAndCloses() throws InterruptedException {
        FontFaceSettings activity = Robolectric.buildActivity(FontFaceSettings.class).setup().get();
        // join waits for FontFaceThread to finish. idle then runs what it left on the main looper,
        // so the label has its typeface before it is compared with the default.
        activity.FontFaceThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = activity.findViewById(R.id.twentyseven);
        assertNotEquals(Typeface.DEFAULT, label.getTypeface());

        // The label with id twentyseven must map to the asset file "twentyseven.ttf".
        label.performClick();

        assertEquals("twentyseven.ttf", settings().getString("font_face", null));
        assertTrue(activity.isFinishing());
    }
}
