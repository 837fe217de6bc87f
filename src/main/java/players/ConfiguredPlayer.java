/*
 * Player that keeps its context through the base class and also holds a player configuration.
 */
package players;

import android.content.Context;

public final class ConfiguredPlayer extends PlayerBase {
	public final playersetup.PlayerConfig config;

	public ConfiguredPlayer(Context context, playersetup.PlayerConfig config) {
		super(context);
		this.config = config;
	}
}
