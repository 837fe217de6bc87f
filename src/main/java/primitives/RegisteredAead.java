package primitives;

/** An AEAD primitive. */
public interface RegisteredAead {
}
