/*
 * Sends one named call with a fixed argument map over PushPlugin.availableQuota as a resumable
 * suspending block. f builds a fresh instance through i, which copies args and variant and stores
 * the passed value as scope, then runs it with Unit. n sends a CallMessage on its first run and
 * returns COROUTINE_SUSPENDED if the send suspends, while a later resume only takes the result.
 * Both paths end by passing currentScope.c() to ScopeUtils.finishContext and returning Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Forwards a plugin event with its arguments to the plugin's message channel.
class EventForwardLambda(
  val args: Map<*, *>,
  completion: Continuation<*>?,
  val variant: Byte
) : ml2(2, completion), at0<kotlin.Any?, kotlin.Any?, kotlin.Any?> {

  var scope: kotlin.Any? = null

  /**
   * Set just before the send, so a resume after suspension skips sending again and goes straight
   * to finishing.
   */
  var resumed: Boolean = false

  public override final fun f(p1: kotlin.Any?, p2: kotlin.Any?): kotlin.Any? = when (variant) {
    0.toByte() -> (i(p1 as k20, p2 as Continuation<*>) as EventForwardLambda).n(Unit)
    1.toByte() -> (i(p1 as k20, p2 as Continuation<*>) as EventForwardLambda).n(Unit)
    2.toByte() -> (i(p1 as k20, p2 as Continuation<*>) as EventForwardLambda).n(Unit)
    3.toByte() -> (i(p1 as k20, p2 as Continuation<*>) as EventForwardLambda).n(Unit)
    else -> (i(p1 as k20, p2 as Continuation<*>) as EventForwardLambda).n(Unit)
  }

  public override final fun i(value: kotlin.Any?, completion: Continuation<*>?): Continuation<*> = when (variant) {
    0.toByte() -> EventForwardLambda(args, completion, 0).also { it.scope = value }
    1.toByte() -> EventForwardLambda(args, completion, 1).also { it.scope = value }
    2.toByte() -> EventForwardLambda(args, completion, 2).also { it.scope = value }
    3.toByte() -> EventForwardLambda(args, completion, 3).also { it.scope = value }
    else -> EventForwardLambda(args, completion, 4).also { it.scope = value }
  }

  public override final fun n(result: kotlin.Any?): kotlin.Any? {
    var outcome: kotlin.Any? = null

    // Variant 0 maps to onMessage, 1 to onNewEndpoint, 2 to onRegistrationFailed and 3 to
    // onTempUnavailable; any other value maps to onUnregistered, and i turns such a value into 4.
    val method: kotlin.String = when (variant) {
      0.toByte() -> "onMessage"
      1.toByte() -> "onNewEndpoint"
      2.toByte() -> "onRegistrationFailed"
      3.toByte() -> "onTempUnavailable"
      else -> "onUnregistered"
    }

    val currentScope: k20
    if (!resumed) {
      kotlin.a.b(result)
      currentScope = scope as k20

      val channel = PushPlugin.availableQuota
      val message = CallMessage(method, args)
      resumed = true
      outcome = channel.send(message, this)
      if (outcome === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
    }

    else if (resumed) {
      currentScope = scope as k20
      kotlin.a.b(result)
    }

    else {
      Errors.illegalStateError("call to 'resume' before 'invoke' with coroutine")
      return null
    }
    ScopeUtils.finishContext(currentScope.c())
    return Unit
  }
}
