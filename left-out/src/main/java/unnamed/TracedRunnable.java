/*
 * Runs a block inside an optional trace section and reports the outcome in two ways: it posts a
 * WorkOperation state to a live-data holder and completes or fails a result callback. Success
 * reports the shared SUCCESS state. Any Throwable from the block is caught and reported as a
 * Failure, so it does not escape run.
 */
package unnamed;

import android.os.Trace;

public final class TracedRunnable implements Runnable {
    public final CursorUtil cursorUtil;
    public final String label;
    public final mx2 block;
    public final StateLiveData state;
    public final FutureAdapter.ResultCallback resultCallback;

    public TracedRunnable(CursorUtil cursorUtil, String label, mx2 block, StateLiveData state, FutureAdapter.ResultCallback resultCallback) {
        this.cursorUtil = cursorUtil;
        this.label = label;
        this.block = block;
        this.state = state;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        CursorUtil cursorUtil = this.cursorUtil;
        boolean traceEnabled = TraceUtils.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(TraceUtils.sectionName(this.label));
            }
            try {
                this.block.invoke();
                WorkOperation.State.Success success = WorkOperation.SUCCESS;
                this.state.postState(success);
                this.resultCallback.complete(success);
            } catch (Throwable th) {
                this.state.postState(new WorkOperation.State.Failure(th));
                this.resultCallback.fail(th);
            }
            xl7 unit = xl7.a;
        } finally {
            // The section is closed in finally through cursorUtil.endTrace, and only when tracing
            // was enabled at the start, to pair with beginSection. It closes even if reporting the
            // outcome throws.
            if (traceEnabled) {
                cursorUtil.endTrace();
            }
        }
    }
}
