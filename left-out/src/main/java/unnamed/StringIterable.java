package unnamed;

import java.util.Iterator;

/**
 * Iterable view of one input string split by a Splitter; each iterator() call reruns the
 * splitter's strategy on the input, and toString renders the parts as [a, b, c].
 */
public final class StringIterable implements Iterable<String> {
    public final Splitter source;
    public final String input;

    public StringIterable(Splitter source, String input) {
        this.source = source;
        this.input = input;
    }

    @Override // java.lang.Iterable
    public final Iterator<String> iterator() {
        String text = this.input;
        Splitter splitter = this.source;
        return splitter.strategy.iterator(splitter, text);
    }

    @Override
    public final String toString() {
        Joiner joiner = new Joiner(", ");
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        joiner.appendTo(sb, iterator());
        sb.append(']');
        return sb.toString();
    }
}
