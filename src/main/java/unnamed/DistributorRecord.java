/*
 * Holds only the distributor key; the table's other columns are not carried.
 */
package unnamed;

/**
 * A row of the distributors table, keyed by its distributor.
 */
public final class DistributorRecord {
    public final String key;

    public DistributorRecord(String key) {
        this.key = key;
    }
}
