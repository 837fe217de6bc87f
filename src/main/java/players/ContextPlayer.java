/*
 * Player whose only state is the context stored by the base class.
 */
package players;

import android.content.Context;

public final class ContextPlayer extends PlayerBase {
	public ContextPlayer(Context context) {
		super(context);
	}
}
