/*
 * Each kind casts target to its expected type and works on it; kind 6 uses the scope instead. The
 * bodies shut down camera backends in parallel, map a camera state to a result, and bind a service
 * and hold the binding until the channel closes. Others apply a ten-second reply timeout or close
 * a reference-counted connection after a delay. Kinds 3, 10, 11 and 12 return a computed value,
 * and every other kind returns Unit.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.coroutineScope
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

// Runs one of several coroutine bodies, chosen by kind, on the given target.
class SuspendWorker(val target: Any?, val kind: Byte) : suspend (Any?) -> Any? {

	override suspend fun invoke(scope: Any?): Any? {
		return when (kind.toInt()) {
			0 -> {
				val owner = target as Owner
				// The owner's callback runs only after this routine on the camera's dispatcher has
				// returned.
				CoroutineUtils.withContext(owner.camera.dispatcher, Routine(2, null, 0))
				owner.callback.run()
				return kotlin.Unit
			}
			1 -> {
				val session = target as Session
				session.events.collect(Hook(session, 1))
				return kotlin.Unit
			}
			2 -> {
				val registry = target as BackendRegistry
				Log.d("CXCP", "CameraBackends#shutdown")
				val backends = registry.backends
				val deferreds = ArrayList<Any?>(backends.size)
				for (entry in backends.entries) {
					val backend = entry.value as CameraBackend
					Log.d("CXCP", "Camera2Backend#shutdownAsync")
					// Each backend's controller scope is cancelled before its shutdown job is
					// started on the backend's own thread scope.
					JobUtils.cancel(backend.controller.scope, null)
					deferreds.add(JobUtils.async(backend.threads.scope, null, BackendShutdown(backend, null, 0), 3))
				}
				// The shutdowns run concurrently, and this returns only once every one has
				// finished.
				DeferredUtils.awaitAll(deferreds)
				return kotlin.Unit
			}
			3 -> {
				val handler = target as StateHandler
				val state = CoroutineUtils.withContext(handler.dispatcher, Routine(2, null, 2)) as CameraState
				// A closed state yields a result holding the handler. Error and pending states
				// release the handler and return their error instead. An unknown state releases
				// the handler and then fails.
				return when (state) {
					is ClosedState -> StateResult(handler, null, 2)
					is ErrorState -> {
						handler.release()
						StateResult(null, state.error, 1)
					}
					is PendingState -> {
						handler.release()
						StateResult(null, state.error, 1)
					}
					is UnknownState -> {
						handler.release()
						IllegalStateUtils.fail(state, "Unexpected CameraState: ")
						null
					}
				}
			}
			4 -> {
				val releasable = target as Releasable
				releasable.release()
				return kotlin.Unit
			}
			5 -> {
				val provider2 = target as Provider2
				provider2.emit(Marker.VALUE)
				return kotlin.Unit
			}
			6 -> {
				val connectionState = scope as ConnectionState
				val context = ServiceConnector.applicationContext
				val connection = ServiceBinding(connectionState)
				try {
					Log.i("jj1", "Connecting to C2M service")
					// A false return is turned into an IllegalStateException so the catch below
					// cancels the channel, just as for a SecurityException.
					if (!context.bindService(ServiceConnector.serviceIntent, connection, 1)) {
						throw IllegalStateException("C2M service not found")
					}
				} catch (e: SecurityException) {
					val cce = CancellationException("Connection to Play Service failed")
					cce.initCause(e)
					JobUtils.cancel(connectionState, cce)
					Log.w("jj1", e.message, e)
				} catch (e: IllegalStateException) {
					val cce = CancellationException("Connection to Play Service failed")
					cce.initCause(e)
					JobUtils.cancel(connectionState, cce)
					Log.w("jj1", e.message, e)
				} catch (e: Exception) {
					Log.w("jj1", e.message, e)
				}
				// This is reached whether or not binding succeeded, and it suspends until the
				// channel is closed.
				AwaitUtils.awaitClose(
					connectionState,
					ConnectionCallback(context, connection, 5)
				)
				return kotlin.Unit
			}
			7 -> {
				val connState = target as ConnectionState
				// After 10000 ms, unless this job is cancelled first, a failure Result holding a
				// TimeoutException is offered to the channel.
				CoroutineUtils.delay(10000L)
				connState.trySend(kotlin.Result.failure<Any?>(TimeoutException("No response after 10sec")))
				return kotlin.Unit
			}
			8 -> {
				val observer = target as Observer
				observer.observe()
				return kotlin.Unit
			}
			9 -> {
				val repository = target as Repository
				coroutineScope(ChannelWorker(repository, null, 9))
				return kotlin.Unit
			}
			10 -> {
				return (target as Fetcher).fetch()
			}
			11 -> {
				return (target as Processor).process()
			}
			12 -> {
				val list = target as List<*>
				val list2 = ArrayList<Any>(CollectionUtils.sizeOrDefault(list))
				// Each holder's result is wrapped by ResultFactory, and the whole batch is then
				// awaited as one.
				for (element in list) {
					list2.add(ResultFactory.of((element as ResultHolder).result()))
				}
				return JobUtils.awaitResult(
					ChannelBatch(ArrayList(list2), false, ContextProvider.get())
				)
			}
			else -> {
				// After a one-second delay, the close goes ahead only if the holder is still open
				// and its refCount is zero, both checked under the lock.
				CoroutineUtils.delay(1000L)
				val holder = target as ConnectionHolder
				synchronized(holder.lock) {
					if (holder.closed) return kotlin.Unit
					if (holder.refCount != 0) return kotlin.Unit
					holder.pendingClose = null
					// Setting closed inside the lock makes a later run of this body return early,
					// so onClose runs outside the lock and is not run by it twice.
					holder.closed = true
				}
				(holder.onClose as ConnectionCallback).run()
				return kotlin.Unit
			}
		}
	}
}
