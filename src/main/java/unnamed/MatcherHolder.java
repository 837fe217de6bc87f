/*
 * Uses Character.isWhitespace, so a space or newline matches but a no-break space does not.
 */
package unnamed;

/** A character matcher: kind 10 matches whitespace, any other kind nothing. */
public final class MatcherHolder {
    private final byte kind;

    public MatcherHolder(byte kind) {
        this.kind = kind;
    }

    public boolean matches(char c) {
        return kind == 10 && Character.isWhitespace(c);
    }
}
