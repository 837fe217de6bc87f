/*
 * Base for players that stores the Android context given at construction.
 */
package players;

import android.content.Context;

public abstract class PlayerBase {
	public final Context context;

	protected PlayerBase(Context context) {
		this.context = context;
	}
}
