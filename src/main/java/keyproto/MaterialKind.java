/*
 * Has one value, REMOTE.
 */
package keyproto;

/** What kind of key material a serialized key carries. */
public enum MaterialKind {
    REMOTE
}
