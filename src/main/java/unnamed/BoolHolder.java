/*
 * A mutable boolean box; callers read and write its field directly.
 */
package unnamed;

public final class BoolHolder {
    public boolean value;
}
