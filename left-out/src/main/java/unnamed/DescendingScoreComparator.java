/*
 * Orders ScoreTable.Entry objects by their score field for sorting.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingScoreComparator implements Comparator {
    // Higher scores sort first.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ScoreTable.Entry firstEntry = (ScoreTable.Entry) first;
        // Swapping the arguments reverses the order: for scores 9 and 5, compare(9-entry, 5-entry)
        // is Integer.compare(5, 9), which is negative.
        return Integer.compare(((ScoreTable.Entry) second).score, firstEntry.score);
    }
}
