/*
 * Holds an exception together with the client, config and listener it belongs to. On run it hands
 * all four to the static yp.a, so that call happens on whatever thread executes the runnable.
 */
package unnamed;

import com.kwai.network.alliance.ng;
import com.kwai.network.alliance.yp;

public final class ErrorReportRunnable
implements Runnable {
    public final yp client;
    public final ng.c config;
    public final Exception exception;
    public final ng.b.a listener;

    public ErrorReportRunnable(yp client, ng.c config, Exception exception, ng.b.a listener) {
        this.exception = exception;
        this.client = client;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ng.c config = this.config;
        ng.b.a listener = this.listener;
        // The argument order differs from the constructor: the exception comes first.
        yp.a(this.exception, this.client, config, listener);
    }
}
