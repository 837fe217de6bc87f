/*
 * Wraps one call to runner.run as a resumable suspending block: f builds a fresh instance through
 * i, which keeps the runner and turns any nonzero flags into 1, then runs it with Unit. n calls
 * runner.run once, setting resumed first so that a resume after COROUTINE_SUSPENDED only takes the
 * result, and returns Unit when done.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Runs the task runner's suspending work once.
class TaskRunLambda(
  val runner: TaskRunner,
  completion: Continuation<*>?,
  val flags: Byte
) : ml2(2, completion), at0<kotlin.Any?, kotlin.Any?, kotlin.Any?> {

  var resumed: Boolean = false

  public override final fun f(p1: kotlin.Any?, p2: kotlin.Any?): kotlin.Any? = when (flags) {
    0.toByte() -> (i(p1 as k20, p2 as Continuation<*>) as TaskRunLambda).n(Unit)
    else -> (i(p1 as k20, p2 as Continuation<*>) as TaskRunLambda).n(Unit)
  }

  public override final fun i(value: kotlin.Any?, completion: Continuation<*>?): Continuation<*> = when (flags) {
    0.toByte() -> TaskRunLambda(runner, completion, 0)
    else -> TaskRunLambda(runner, completion, 1)
  }

  public override final fun n(result: kotlin.Any?): kotlin.Any? {
    var outcome: kotlin.Any? = null

    if (!resumed) {
      kotlin.a.b(result)
      resumed = true

      outcome = runner.run(this)
      if (outcome === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
    }

    else if (resumed) {
      kotlin.a.b(result)
    }

    else {
      Errors.illegalStateError("call to 'resume' before 'invoke' with coroutine")
      return null
    }
    return Unit
  }
}
