/*
 * Parses an SDP range into start and stop times in milliseconds. A missing stop becomes the unset
 * value, and anything that fails to parse raises SdpParseException.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A session's play range from the SDP "range" attribute, "npt=start-[stop]" in seconds; no stop means live. */
public final class SessionTiming {
    /**
     * A range that starts at 0 and has no stop.
     */
    public static final SessionTiming DEFAULT = new SessionTiming(0, -9223372036854775807L);
    /**
     * Accepts npt: or npt=, a start number or "now", a dash with optional single spaces around it,
     * and an optional stop. matches() needs the whole string to fit.
     */
    private static final Pattern NPT = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");
    public final long startTimeMs;
    public final long stopTimeMs;

    private SessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    public static SessionTiming parse(String range) throws SdpParseException {
        Matcher matcher = NPT.matcher(range);
        if (!matcher.matches()) {
            throw new SdpParseException("Invalid range: " + range);
        }
        try {
            String start = matcher.group(1);
            String stop = matcher.group(2);
            // "now" counts as 0. Seconds are scaled by 1000 and truncated; for example, npt=1.5-20
            // gives 1500 and 20000.
            return new SessionTiming(start.equals("now") ? 0 : (long) (Float.parseFloat(start) * 1000),
                    stop == null ? -9223372036854775807L : (long) (Float.parseFloat(stop) * 1000));
        } catch (NumberFormatException e) {
            throw new SdpParseException("Invalid range: " + range);
        }
    }
}
