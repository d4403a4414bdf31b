/*
 * Task that, when it has a name, submits a TaskLambda over itself to the shared TaskExecutors
 * executor, and submits a NetSignReleaseJob when cancelled.
 */
package com.kwai.network.alliance;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import unnamed.NetSignReleaseJob;
import unnamed.TaskLambda;

public class NetSignTask extends BaseTask<TaskParams> {

    public NetSignTask(@NonNull TaskHost host, @NonNull TaskParams params) {
        super(host, params);
    }

    @Override
    public boolean execute() {
        // A null or empty name makes execute return false without submitting anything; otherwise
        // it returns true once the job is queued, before the job runs.
        if (TextUtils.isEmpty(((TaskParams) params).name)) {
            return false;
        } else {
            TaskExecutors.executor.submit(new TaskLambda(this, 1));
            return true;
        }
    }


    @Override
    public void cancel() {
        TaskExecutors.executor.submit(new NetSignReleaseJob());
    }

    public static void dispatchCheck(NetSignTask task) {
        task.checkLock();
    }

    private void checkLock() {
        TaskLock lock = TaskLock.INSTANCE;
        String name = ((TaskParams) this.params).name;
        synchronized (lock) {}
    }

    // Waits until no other thread holds the task lock.
    public static void waitForLock() {
        synchronized (TaskLock.INSTANCE) {}
    }
}
