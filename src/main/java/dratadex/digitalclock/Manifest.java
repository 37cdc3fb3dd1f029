/*
 * Exposes this package's C2D_MESSAGE permission name as a string constant.
 */
package dratadex.digitalclock;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "dratadex.digitalclock.permission.C2D_MESSAGE";
    }
}
