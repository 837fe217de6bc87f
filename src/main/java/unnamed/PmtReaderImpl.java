package unnamed;

/** Reads the program map table on pid. */
public final class PmtReaderImpl {
    public final TsExtractorState extractor;
    public final int pid;

    public PmtReaderImpl(TsExtractorState extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}
