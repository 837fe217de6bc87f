package unnamed;

/** A source of message descriptions; no member is called here. */
public interface InfoFactory {
}
