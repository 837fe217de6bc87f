/*
 * Holds one shared MatcherHolder built with kind 0.
 */
package unnamed;

final class NoneMatcher {
    static final MatcherHolder INSTANCE = new MatcherHolder((byte) 0);
}
