/*
 * Wraps key bytes in a ByteSequence, which takes its own copy at construction.
 */
package binary;

/** Secret key material. */
public final class SecretBytes {
    public final ByteSequence material;

    public SecretBytes(byte[] bytes) {
        material = new ByteSequence(bytes);
    }
}
