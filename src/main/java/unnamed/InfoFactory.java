package unnamed;

/** Makes message descriptions for message classes. */
public interface InfoFactory {
}
