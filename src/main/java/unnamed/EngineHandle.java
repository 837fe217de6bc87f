package unnamed;

/** The running engine, present while it is attached. */
public final class EngineHandle {
}
