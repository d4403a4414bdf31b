/*
 * Moves a work spec from ENQUEUED to RUNNING, adds one to its run attempt count and sets its stop
 * reason, then returns true. If the spec is in any other state, nothing changes and the call
 * returns false.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class EnqueueToRunningTask implements Callable {
    public final WorkerWrapper workSpec;

    public EnqueueToRunningTask(WorkerWrapper wrapper) {
        this.workSpec = wrapper;
    }

    @Override
    public final Object call() {
        WorkerWrapper wrapper = this.workSpec;
        WorkSpecDao dao = wrapper.workSpecDao;
        String str = wrapper.workSpecId;
        boolean z = false;
        if (dao.getState(str) == WorkState.ENQUEUED) {
            dao.setState(WorkState.RUNNING, str);
            dao.incrementRunAttemptCount(str);
            dao.setStopReason(-256, str);
            z = true;
        }
        return z;
    }
}
