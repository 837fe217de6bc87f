/*
 * Runs one of two bodies chosen by kind. Kind 0 checks a list. Any other kind sends a request to a
 * remote Messenger, with replies routed to a MessageHandler on the main looper. It then starts a
 * SuspendWorker of kind 7 as a ten-second timeout and suspends in awaitClose until the
 * ConnectionState channel closes.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.Messenger

class ServiceMessenger(val first: Any?, val second: Any?, val kind: Byte) : suspend (Any?) -> Any? {
	override suspend fun invoke(scope: Any?): Any? {
		when (kind.toInt()) {
			0 -> {
				val items = first as List<*>
				// Only an empty list completes normally; any element ends in an error.
				for (item in items) {
					if (item == null) throw NullPointerException()
					ErrorUtils.fail()
					return null
				}
				return scope
			}
			else -> {
				val connState = scope as ConnectionState
				val context = first as Context
				val reqMsg = second as ClientMessage
				ServiceConnector.applicationContext = context.applicationContext
				val handler = MessageHandler(connState, Looper.getMainLooper(), 4)
				val messenger = Messenger(handler)
				// If awaitFirst yields no Messenger, no request is sent, but the timeout job and
				// awaitClose still run.
				val direct = CoroutineUtils.awaitFirst(ServiceConnector.messengerSource) as Messenger?
				if (direct != null) {
					val data = Bundle().apply {
						putBoolean("oneWay", reqMsg.oneWay)
						putString("pkg", context.packageName)
						putBundle("data", reqMsg.data)
					}
					val msg = Message.obtain().apply {
						what = reqMsg.what
						arg1 = 1
						replyTo = messenger
						this.data = data
					}
					direct.send(msg)
				}
				val job = JobUtils.launch(connState, null, null, SuspendWorker(connState, 7), 3)
				AwaitUtils.awaitClose(connState, ConnectionCallback(job, handler, 6))
				return kotlin.Unit
			}
		}
	}
}
