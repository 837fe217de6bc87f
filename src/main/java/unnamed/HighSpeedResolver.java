/*
 * Holds an already computed list of supported sizes behind a Lazy and can intersect several size
 * lists.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HighSpeedResolver {
    static final Range<Integer> DEFAULT_FRAME_RATE = new Range<>(120, 120);

    final Lazy<List<Size>> supportedSizes;

    HighSpeedResolver(List<Size> sizes) {
        supportedSizes = LazyKt.lazyOf(sizes);
    }

    /**
     * Keeps the first list's order: [a, b, c], [b, c, d] and [c, b] give [b, c]; an empty outer
     * list throws at get(0).
     */
    static List<Size> commonSizes(List<List<Size>> lists) {
        List<Size> common = new ArrayList<>(lists.get(0));
        for (List<Size> sizes : lists) {
            common.retainAll(sizes);
        }
        return common;
    }
}
