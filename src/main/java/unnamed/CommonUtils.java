/*
 * Static string helpers: naming use-case target bits, URL-safe base64 decoding and
 * locale-independent upper-casing.
 */
package unnamed;

import java.util.Base64;
import java.util.Locale;

final class CommonUtils {
    private static final String[] TARGET_NAMES = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};

    /** The target bits 1, 2 and 4 by name, joined with "|". */
    static String targetsToString(int targets) {
        StringBuilder names = new StringBuilder();
        for (int bit = 0; bit < TARGET_NAMES.length; bit++) {
            // Example: targets 5 (bits 1 and 4) gives PREVIEW|IMAGE_CAPTURE; bits above 4 are
            // ignored and 0 gives an empty string.
            if ((targets & 1 << bit) != 0) {
                names.append(names.length() == 0 ? "" : "|").append(TARGET_NAMES[bit]);
            }
        }
        return names.toString();
    }

    /** URL-safe base64, padding optional. */
    static byte[] base64Decode(String encoded) {
        // Throws IllegalArgumentException on characters outside the URL-safe alphabet.
        return Base64.getUrlDecoder().decode(encoded);
    }

    static String toUpperInvariant(String text) {
        // Locale.US keeps locale rules such as the Turkish dotted i from changing the result; null
        // passes through.
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
