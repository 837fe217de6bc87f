/*
 * A two-variant suspend lambda for PushPlugin that works on the shared PushPlugin.callBuffer.
 * Variant 0 reads the newest buffered value and wraps the buffer in a chain of flows, then
 * collects it into a handler bound to the scope. Variant 1 emits an "own" PluginCall carrying the
 * plugin id and then releases the scope's context. invoke goes through create, which builds a
 * fresh instance with the same plugin and variant and stores the scope. invokeSuspend then makes
 * the suspending call, and on resumption it finishes the work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.util.Log
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.throwOnFailure

// Variant 0 collects the buffered plugin calls, variant 1 emits the "own" call for this plugin.
final class CollectCallsCoroutine(
    val plugin: PushPlugin,
    continuation: Continuation<*>?,
    val variant: Byte
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Set by create to the CoroutineScope value and cast back to CoroutineScope inside
     * invokeSuspend.
     */
    var scope: Any? = null

    // Whether we already started calling the suspend function
    var started = false

    public override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each invocation runs on the new instance that create returns, so every call starts with
        // started false.
        return (create(p1, p2) as CollectCallsCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = CollectCallsCoroutine(plugin, completion, variant)
        coroutine.scope = value
        return coroutine
    }

    /**
     * On first entry started is false and the suspending call is made; if that returns
     * COROUTINE_SUSPENDED the marker goes back to the caller, and a later resume enters with
     * started true, rethrows any failure held in result, and runs only the finishing step.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0.toByte() -> {
                val plugin = this.plugin
                val coroutineSuspended: Any? = IntrinsicsKt.getCOROUTINE_SUSPENDED()
                if (started) {
                    if (!started) {
                        IllegalStateReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = this.scope as CoroutineScope
                    val isEmpty = BooleanRef()
                    val callBuffer: SynchronizedRingBufferQueue = PushPlugin.callBuffer
                    val queue: SynchronizedRingBufferQueue = callBuffer.buffer()
                    // Read the most recent value stored in the ring buffer
                    val last: Int = synchronized(queue) {
                        val slots = queue.slots
                        (slots[(queue.head + (queue.startIndex() + queue.length - queue.head).toInt() - 1L).toInt() and (slots.size - 1)] as Number).toInt()
                    }
                    // isEmpty is true only when that newest value is 0, and InitFlow receives it.
                    isEmpty.element = last == 0
                    Log.d("UnifiedPush.Plugin", "onInitialized(${plugin.hashCode()}), collecting calls")
                    val collector = CallCollector(plugin, null, 10)
                    val callFlow = CallFlow(callBuffer, collector, 1)
                    val initFlow = InitFlow(callFlow, isEmpty, plugin, 1)
                    val collectFlow = CollectFlow(initFlow, 7)
                    val handler = CallFlowCollector(scope, plugin, 5)
                    // Set before collecting so a resumption takes the stop-collecting path instead
                    // of collecting again.
                    this.started = true
                    if (collectFlow.collect(handler, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                Log.d("UnifiedPush.Plugin", "onInitialized(${plugin.hashCode()}), stop collecting calls")
                return Unit
            }
            else -> {
                val coroutineSuspended: Any? = IntrinsicsKt.getCOROUTINE_SUSPENDED()
                val scope: CoroutineScope
                if (started) {
                    if (!started) {
                        IllegalStateReporter.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = this.scope as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = this.scope as CoroutineScope
                    val callBuffer: SynchronizedRingBufferQueue = PushPlugin.callBuffer
                    val pluginId: Int = plugin.pluginId
                    // The argument map is an immutable single-entry map.
                    val arguments: Map<String, Int> = Collections.singletonMap("pluginId", pluginId)
                    val call = PluginCall("own", arguments)
                    this.scope = scope
                    this.started = true
                    if (callBuffer.emit(call, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Reached only after emit has finished, either directly or after a resumption
                // restored the scope.
                ScopeContexts.release(scope.coroutineContext)
                return Unit
            }
        }
    }
}
