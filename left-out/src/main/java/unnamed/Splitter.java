/*
 * Splits character sequences into lists of strings. The strategy creates one iterator per input,
 * and that iterator copies the splitter's trimmer, empty-string flag and limit when it is built,
 * so the splitter itself keeps no per-call state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Splitter {
    public final int limit;
    public final boolean trimEmpty;
    public final CharMatcher trimmer;
    public final SplitStrategy strategy;

    public interface SplitStrategy {
        Iterator<String> iterator(Splitter splitter, CharSequence charSequence);
    }

    /**
     * Arguments are strategy, empty-omission flag, trimmer and limit; the flag is what iterators
     * read as omitEmptyStrings.
     */
    public Splitter(SplitStrategy splitStrategy, boolean z, CharMatcher charMatcher, int i) {
        this.strategy = splitStrategy;
        this.trimEmpty = z;
        this.trimmer = charMatcher;
        this.limit = i;
    }

    public static Splitter onChar(char c) {
        CharMatcher.SingleChar matcher = new CharMatcher.SingleChar(c);
        // The splitter uses a single-character matcher, the NoneMatcher trimmer, the flag false
        // and Integer.MAX_VALUE as limit.
        return new Splitter(new SingleCharStrategy(matcher), false, CharMatcher.NoneMatcher.INSTANCE, Integer.MAX_VALUE);
    }

    public final List<String> splitToList(CharSequence charSequence) {
        // A null input throws NullPointerException here, before the strategy sees it.
        charSequence.getClass();
        Iterator<String> iterator = this.strategy.iterator(this, charSequence);
        ArrayList arrayList = new ArrayList<>();
        while (true) {
            // The strategy's iterator must be an AbstractIterator, or this cast throws
            // ClassCastException.
            AbstractIterator<String> abstractIterator = (AbstractIterator) iterator;
            if (!abstractIterator.hasNext()) {
                // Callers get a read-only view, so add or remove on the result throws
                // UnsupportedOperationException.
                return Collections.unmodifiableList(arrayList);
            }
            arrayList.add((String) abstractIterator.next());
        }
    }

    /**
     * Base for strategy iterators: subclasses report where a separator starts and ends from a
     * given index, and position starts at 0.
     */
    public abstract static class SplitterIterator extends AbstractIterator<String> {
        public int limit;
        public final boolean omitEmptyStrings;
        public int position = 0;
        public final CharSequence sequence;
        public final CharMatcher trimmer;

        public abstract int separatorStart(int i);

        public abstract int separatorEnd(int i);

        public SplitterIterator(Splitter splitter, CharSequence charSequence) {
            this.state = AbstractIterator.State.NOT_READY;
            this.trimmer = splitter.trimmer;
            this.omitEmptyStrings = splitter.trimEmpty;
            // The limit is copied into a non-final field per iterator, so changing it affects only
            // that iterator and never the splitter.
            this.limit = splitter.limit;
            this.sequence = charSequence;
        }
    }
}
