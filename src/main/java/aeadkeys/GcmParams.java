/*
 * IV and tag sizes for an AES-GCM key.
 */
package aeadkeys;

public final class GcmParams {
    public final int ivSize, tagSize;

    public GcmParams(int ivSize, int tagSize) {
        this.ivSize = ivSize;
        this.tagSize = tagSize;
    }
}
