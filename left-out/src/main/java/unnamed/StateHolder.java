/*
 * Gives a consistent copy of a SharedState's values. snapshot reads all five fields under the
 * shared lock, so a writer that holds the same lock cannot change them partway through.
 */
package unnamed;

public final class StateHolder {
    public final SharedState sharedState;

    public StateHolder(SharedState sharedState) {
        this.sharedState = sharedState;
    }

    public final StateSnapshot snapshot() {
        SharedState sharedState = this.sharedState;
        synchronized (sharedState.lock) {
            StateValues values = sharedState.values;
            int firstCount = values.firstCount;
            int secondCount = values.secondCount;
            long firstTime = values.firstTime;
            long secondTime = values.secondTime;
            boolean flag = values.flag;
            // The constructor takes firstTime, the two counts, then secondTime and flag, which is
            // not the order they are read in.
            StateSnapshot stateSnapshot = new StateSnapshot(firstTime, firstCount, secondCount, secondTime, flag);
            return stateSnapshot;
        }
    }
}
