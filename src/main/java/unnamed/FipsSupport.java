/*
 * Decides whether an algorithm with a given status may be used under the current FIPS mode
 * setting.
 */
package unnamed;

public final class FipsSupport {
    /** Status 1 marks an algorithm without FIPS approval: usable only while FIPS mode is off. */
    public static boolean isCompatible(int status) {
        return status != 1 || !FipsMode.ENABLED.get();
    }

    private FipsSupport() {}
}
