/*
 * Callbacks for a DownloadTask: a state change, completion with an autoRetry flag, and
 * cancellation with an internal flag.
 */
package unnamed;

public interface TaskListener {
    void onStateChanged(DownloadTask task, boolean isSingleFileChanged, int type);

    void onCompleted(DownloadTask task, boolean autoRetry);

    void onCanceled(DownloadTask task, boolean internal);
}
