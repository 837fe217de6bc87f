/*
 * One class serving several roles picked by kind: as a method-call handler it answers every call
 * as not implemented, and as a splitter it scans for characters accepted by the matcher in
 * primary.
 */
package unnamed;

/**
 * Kind 11 is a split strategy on the matcher in primary; other kinds answer every call as not
 * implemented. Made from a host and channel it is that channel's registration.
 */
public final class CompositeHandler implements MethodCallHandler {
    public final Object primary;
    public final Object secondary;
    public final byte kind;

    public CompositeHandler(Object primary, byte kind) {
        this.primary = primary;
        this.secondary = null;
        this.kind = kind;
    }

    public CompositeHandler(ChannelHost host, String channel) {
        this.primary = channel;
        // Gets or creates the channel's registry at construction and keeps it as secondary.
        this.secondary = host.registryFor(channel);
        this.kind = 0;
    }

    @Override
    public void onMethodCall(String method, Object arguments, EnvelopeSink result) {
        // Replies through notImplemented whatever the method or arguments.
        result.notImplemented();
    }

    /** The index of the next separator at or after start, or -1. */
    public int separatorStart(CharSequence sequence, int start) {
        for (int i = start; i < sequence.length(); i++) {
            // Casts primary on each character, so a handler whose primary is not a MatcherHolder
            // throws ClassCastException here.
            if (((MatcherHolder) primary).matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public int separatorEnd(int separatorPosition) {
        // Separators are single characters, so the next piece starts one past the separator.
        return separatorPosition + 1;
    }
}
