/*
 * The order fixes the wire numbers: UNKNOWN 0, TINK 1, LEGACY 2, RAW 3, CRUNCHY 4. Parsing a
 * number past 4 fails.
 */
package keyproto;

/** How a key's output is prefixed; the wire value is the ordinal. */
public enum PrefixType {
    UNKNOWN, TINK, LEGACY, RAW, CRUNCHY
}
