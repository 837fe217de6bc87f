/*
 * Extractor state with a public PID-keyed reader table and a count of program tables still to
 * come.
 */
package unnamed;

import android.util.SparseArray;

/** Transport stream payload readers by PID; PID 0 starts with the program association table reader. */
public final class TsExtractorState {
    public final SparseArray payloadReaders = new SparseArray();
    public final int mode;
    public int remainingPmts;

    public TsExtractorState(int mode) {
        this.mode = mode;
        // The reader holds this state through a StateHolder, so the PID 0 reader exists as soon as
        // construction ends.
        payloadReaders.put(0, new SectionReaderImpl(new StateHolder(this)));
    }
}
