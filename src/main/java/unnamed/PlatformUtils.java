package unnamed;

import android.os.Build;

public final class PlatformUtils {
    public static final String PLATFORM_LABEL = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
