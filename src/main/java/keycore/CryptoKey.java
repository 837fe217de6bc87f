package keycore;

/** A key: its parameters, material and output prefix. */
public interface CryptoKey {
}
