/*
 * Splits a sequence lazily at the separators the strategy finds and trims each piece with the
 * splitter's matcher. offset marks where the next piece begins, and it is -1 once the last piece
 * has been returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The parts of a sequence between the strategy's separators, trimmed by the splitter's matcher in secondary. */
public final class SplitIterator implements Iterator<String> {
    private final CompositeHandler strategy;
    private final StateHolder splitter;
    private final CharSequence sequence;
    private int offset;

    public SplitIterator(CompositeHandler strategy, StateHolder splitter, CharSequence sequence) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        // An empty sequence still yields one empty piece, because offset starts at 0.
        return offset != -1;
    }

    @Override
    public String next() {
        if (offset == -1) {
            throw new NoSuchElementException();
        }
        int start = offset;
        int end = strategy.separatorStart(sequence, start);
        // -1 means there are no more separators, so this piece runs to the end and is the last
        // one.
        if (end == -1) {
            end = sequence.length();
            offset = -1;
        } else {
            // The next piece starts after the separator. For example, splitting "a, b" on "," with
            // spaces trimmed gives "a" and then "b".
            offset = strategy.separatorEnd(end);
        }
        // secondary must hold a MatcherHolder, or this cast fails.
        MatcherHolder trimmer = (MatcherHolder) splitter.secondary;
        while (start < end && trimmer.matches(sequence.charAt(start))) {
            start++;
        }
        // end > start stops a fully trimmed piece at empty rather than at a negative length.
        while (end > start && trimmer.matches(sequence.charAt(end - 1))) {
            end--;
        }
        return sequence.subSequence(start, end).toString();
    }
}
