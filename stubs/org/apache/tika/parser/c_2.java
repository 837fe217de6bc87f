// Stand-in for a library class that cannot be had under this name: an Executor that posts each
// task to a Handler.
package org.apache.tika.parser;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
	private final Handler handler;

	/// kind picks the variant; only the posting one (2) is used.
	public c_2(Handler handler, int kind) {
		this.handler = handler;
	}

	@Override
	public void execute(Runnable command) {
		handler.post(command);
	}
}
