/*
 * Turns results and errors into encoded envelopes and passes each to the reply handler in a single
 * reply.
 */
package unnamed;

/** Encodes results or errors with the codec and hands them out (a method call's reply, or an event stream). */
public final class EnvelopeSink {
    private final MethodCodec codec;
    private final ReplyHandler out;

    public EnvelopeSink(MethodCodec codec, ReplyHandler out) {
        this.codec = codec;
        this.out = out;
    }

    public void success(Object result) {
        out.reply(codec.encodeSuccessEnvelope(result));
    }

    public void error(String code, String message, Object details) {
        out.reply(codec.encodeErrorEnvelope(code, message, details));
    }

    public void notImplemented() {
        // A null reply marks the method as not implemented, so no envelope is encoded.
        out.reply(null);
    }
}
