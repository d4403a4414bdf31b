/*
 * LogSink that reports debug, info, warn, error and trace as disabled and silently ignores the
 * debug text and error Throwable passed to it.
 */
package unnamed;

import java.io.Serializable;

public final class NoOpLogger implements LogSink, Serializable {
    /**
     * One stateless shared instance serves all callers.
     */
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final void error(Throwable th) {
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final void debug(String str) {
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override
    public final boolean isTraceEnabled() {
        return false;
    }
}
