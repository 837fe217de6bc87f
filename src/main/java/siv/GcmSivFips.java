package siv;

import fips.FipsCompatibility;

/** FIPS status of AES-GCM-SIV. */
public final class GcmSivFips {
    public static final FipsCompatibility FIPS_STATUS = FipsCompatibility.NOT_FIPS;

    private GcmSivFips() {}
}
