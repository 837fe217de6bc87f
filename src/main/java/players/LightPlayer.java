/*
 * Player that adds nothing to the base class beyond passing on its context.
 */
package players;

import android.content.Context;

public final class LightPlayer extends PlayerBase {
	public LightPlayer(Context context) {
		super(context);
	}
}
