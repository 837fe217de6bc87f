package primitives;

/** Parameters of a key, without its material. */
public interface CryptoParameters {
}
