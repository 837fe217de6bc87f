/*
 * Immutable AES-CTR-HMAC parameters, made only through Builder: sizes in bytes for the AES key,
 * HMAC key, IV and tag, plus the HMAC hash and the output variant. build copies the builder's
 * current values, so a builder can be changed and built again.
 */
package aeadkeys;

public final class AesCtrHmacParams implements primitives.CryptoParameters {
    /**
     * The order here is part of the wire format: a hash is written as its ordinal plus one, so
     * reordering changes encoded templates.
     */
    public enum HashType { SHA1, SHA224, SHA256, SHA384, SHA512 }

    public enum Variant { TINK, CRUNCHY, NO_PREFIX }

    public final int aesKeySize, hmacKeySize, ivSize, tagSize;
    public final HashType hashType;
    public final Variant variant;

    /**
     * Nothing is validated. Sizes never set are 0, and a hash type or variant never set is null.
     */
    private AesCtrHmacParams(Builder b) {
        aesKeySize = b.aesKeySize;
        hmacKeySize = b.hmacKeySize;
        ivSize = b.ivSize;
        tagSize = b.tagSize;
        hashType = b.hashType;
        // The builder names this field outputPrefix, but it holds the same Variant.
        variant = b.outputPrefix;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int aesKeySize, hmacKeySize, ivSize, tagSize;
        public HashType hashType;
        public Variant outputPrefix;

        public void setAesKeySize(int size) {
            aesKeySize = size;
        }

        public void setHmacKeySize(int size) {
            hmacKeySize = size;
        }

        public void setIvSize(int size) {
            ivSize = size;
        }

        public void setTagSize(int size) {
            tagSize = size;
        }

        public AesCtrHmacParams build() {
            return new AesCtrHmacParams(this);
        }
    }
}
