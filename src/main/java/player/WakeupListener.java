/*
 * Single-method callback; onWakeup takes no arguments and returns nothing.
 */
package player;

/// Woken by a renderer that can do work again.
public interface WakeupListener {
	void onWakeup();
}
