package fips;

/** FIPS status of an algorithm. */
public enum FipsCompatibility {
    NOT_FIPS
}
