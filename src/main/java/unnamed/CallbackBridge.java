/*
 * Kotlin Function1 whose tag chooses its behaviour: complete a future completer when a job ends,
 * or forward the input to another Function1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A Kotlin callback; tag 1 completes a completer when a job ends (failed when given a cause). */
public final class CallbackBridge implements Function1<Object, Object> {
    private final Object target;
    private final byte tag;

    public CallbackBridge(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object input) {
        if (this.tag == 1) {
            FutureCompleter completer = (FutureCompleter) this.target;
            // A null cause means the job ended normally, so the completer is set with a null
            // value.
            if (input == null) {
                completer.set(null);
            } else {
                completer.setException((Throwable) input);
            }
            return Unit.INSTANCE;
        }
        // Any other tag treats target as a Function1 and passes the input through; a target of
        // another type throws ClassCastException.
        return ((Function1) this.target).invoke(input);
    }
}
