/*
 * Runs a host's view-detached callback once for a given view. It clears the holder's scheduled
 * flag before the callback and the holder's pending task reference after it.
 */
package unnamed;

import android.view.View;

public final class ViewDetachRunnable implements Runnable {
    public final ViewHost.DetachTask holder;
    public final View view;

    public ViewDetachRunnable(ViewHost.DetachTask holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void run() {
        holder.scheduled = false;
        holder.outer.onViewDetached(view);
        holder.pendingTask = null;
    }
}
