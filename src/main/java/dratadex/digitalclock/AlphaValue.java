/*
 * Holds process-wide static state; the fade alpha and its direction persist between clock renders.
 */
package dratadex.digitalclock;

public class AlphaValue {
    public static int minWidth = 1000;
    public static int minHeight = 1000;
    public static int ColorAlphaValue = 0;
    public static boolean fadingOut;
}
