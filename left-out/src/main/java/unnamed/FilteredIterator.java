/*
 * Iterator over the elements of source.c that source.d contains, in source.c's order, producing
 * one element per computeNext call.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterator extends ComputingIterator<Object> {
	public final Iterator<Object> iterator;
	public final com.google.common.collect.p source;
    public FilteredIterator(com.google.common.collect.p source) {
        super();
        this.source = source;
        // The underlying iterator is taken once here, so all elements come from this single pass.
        this.iterator = source.c.iterator();
    }

    @Override
    public final Object computeNext() {
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            // Elements that are not contained are skipped and never returned.
            if (this.source.d.contains(next)) {
                return next;
            }
        }
        // Once the underlying iterator is exhausted, state is set to DONE before null is returned
        // as a placeholder.
        this.state = ComputingIterator.State.DONE;
        return null;
    }
}
