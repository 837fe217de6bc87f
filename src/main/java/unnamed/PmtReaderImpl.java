/*
 * Keeps only the pid it is built with. The extractor passed in is not stored.
 */
package unnamed;

/** Reads the program map table on pid. */
public final class PmtReaderImpl {
    public final int pid;

    public PmtReaderImpl(TsExtractorState extractor, int pid) {
        this.pid = pid;
    }
}
