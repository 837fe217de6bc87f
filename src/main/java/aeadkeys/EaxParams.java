/*
 * IV and tag sizes for an AES-EAX key.
 */
package aeadkeys;

public final class EaxParams {
    public final int ivSize, tagSize;

    public EaxParams(int ivSize, int tagSize) {
        this.ivSize = ivSize;
        this.tagSize = tagSize;
    }
}
