/*
 * TINK pairs with an id requirement and NO_PREFIX with none, as KmsKey.prefix enforces.
 */
package aeadkeys;

/** Whether a KMS key's output carries the id prefix. */
public enum KmsAeadVariant {
    TINK, NO_PREFIX
}
