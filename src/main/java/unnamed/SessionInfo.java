/*
 * An empty type carrying no data.
 */
package unnamed;

public final class SessionInfo {
}
