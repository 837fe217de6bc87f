/*
 * One shared default background dispatcher, created when the class loads.
 */
package unnamed;

public final class DispatcherProvider {
    public static final BackgroundDispatcher DEFAULT = new BackgroundDispatcher();
}
