/*
 * Runs one of two resumable suspending blocks, chosen by which constructor set variant, with state
 * recording where n continues after a suspension. Variant 0 checks the store cache's current state
 * and hands a StoreUpdateBlock to the store's executor, reloading the store first when the cached
 * state is waiting or unset and still equals update.lastState. Variant 1 receives messages from
 * the context's queue and passes each to its consumer, counting down the shared remaining counter.
 * f always builds a fresh instance through i and runs it with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Variant 0 applies a queued update to the store; variant 1 drains the pending message queue.
class StoreUpdateLambda : ml2, at0<kotlin.Any?, kotlin.Any?, kotlin.Any?> {

  /**
   * Resume point: variant 0 uses 0 at the start, 1 after a direct execute, 2 after reload and 3
   * after the post-reload execute; variant 1 uses 0 at the start, 1 while waiting in receive and 2
   * while waiting in the consumer.
   */
  var state: Byte = 0

  val variant: Byte

  val container: kotlin.Any?

  var saved: kotlin.Any? = null

  constructor(
    store: Releasable,
    update: UpdateArgs,
    completion: Continuation<*>?
  ) : super(2, completion) {
    this.variant = 0
    this.saved = store
    this.container = update
  }

  constructor(
    container: UpdateContext,
    completion: Continuation<*>?
  ) : super(2, completion) {
    this.variant = 1
    this.container = container
  }

  public override final fun f(p1: kotlin.Any?, p2: kotlin.Any?): kotlin.Any? {
    return when (variant) {
    0.toByte() -> (i(p1 as k20, p2 as Continuation<*>) as StoreUpdateLambda).n(Unit)
    else -> (i(p1 as k20, p2 as Continuation<*>) as StoreUpdateLambda).n(Unit)
  }
}

  public override final fun i(value: kotlin.Any?, _completion: Continuation<*>?): Continuation<*> {
    return when (variant) {
    0.toByte() -> StoreUpdateLambda((saved as Releasable), (container as UpdateArgs), _completion)
    else -> StoreUpdateLambda((container as UpdateContext), _completion)
  }
}

  public override final fun n(result: kotlin.Any?): kotlin.Any? {
    when (variant) {
      0.toByte() -> {
        val update = container as UpdateArgs
        val store = saved as Releasable

        when (state) {
          0.toByte() -> {
            kotlin.a.b(result)

            val current = store.cache.currentState()
            if (current is SomeGood) {
              val transform = update.transform
              val callerContext = update.context
              state = 1
              return store.executor().execute(StoreUpdateBlock(store, callerContext, transform, null), this)
            }
            // A waiting or unset state falls through to the reload path; a failure rethrows its
            // stored exception, and any other state reports an error.
            if (current !is SomeWaiting && current !is SomeUnset) {
              if (current is SomeFailure) {
                throw current.exception
              }
              if (current is SomeError) {
                Errors.illegalStateError("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
              } else {
                Errors.unexpectedState()
              }
              return null
            }
            // A state object other than update.lastState is thrown as its exception rather than
            // reloaded.
            if (current !== update.lastState) {
              throw (current as SomeWaiting).exception
            }
            state = 2
            if (store.reload(this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }

          1.toByte() -> {
            kotlin.a.b(result)
            return result
          }

          2.toByte() -> {
            kotlin.a.b(result)
          }

          3.toByte() -> {
            kotlin.a.b(result)
            return result
          }

          else -> {
            Errors.illegalStateError("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }

        val transform = update.transform
        val callerContext = update.context
        state = 3
        return store.executor().execute(StoreUpdateBlock(store, callerContext, transform, null), this)
      }

      else -> {
        val container = this.container as UpdateContext

        // A resume in state 1 carries the received message, which goes to the saved consumer;
        // state 2 means the consumer call finished, and either way one unit of remaining is used
        // up.
        if (state != 0.toByte()) {
          if (state != 1.toByte()) {
            if (state != 2.toByte()) {
              Errors.illegalStateError("call to 'resume' before 'invoke' with coroutine")
              return null
            }
            kotlin.a.b(result)
          } else {
            val consumer = saved as dl
            kotlin.a.b(result)

            saved = null
            state = 2
            if (consumer.f(result, this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }
          if (container.remaining.value.decrementAndGet() == 0) {
            return Unit
          }
        } else {
          kotlin.a.b(result)
          // The first run requires at least one pending message; for example, remaining 3 runs the
          // loop three times and returns Unit when decrementAndGet reaches 0.
          if (container.remaining.value.get() <= 0) {
            Errors.illegalStateError("Check failed.")
            return null
          }
        }

        do {
          ScopeUtils.ensureActive(container.scope.c())

          val consumer = container.consumer
          val producer: Producer = container.queue
          // saved holds the consumer across the suspension in receive and is cleared once the
          // message arrives.
          saved = consumer
          state = 1

          val message: kotlin.Any? = producer.receive(this)
          if (message === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          saved = null
          state = 2
          if (consumer.f(message, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        } while (container.remaining.value.decrementAndGet() != 0)

        return Unit
      }
    }
  }
}
