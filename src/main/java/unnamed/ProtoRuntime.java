/*
 * The private constructor leaves INSTANCE as the only object.
 */
package unnamed;

/** The message runtime. */
public final class ProtoRuntime {
    public static final ProtoRuntime INSTANCE = new ProtoRuntime();

    private ProtoRuntime() {
    }
}
