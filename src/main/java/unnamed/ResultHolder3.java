/*
 * Three-state result type: success and in progress carry no data and are exposed as shared
 * instances on the interface, while each failure wraps the throwable that caused it.
 */
package unnamed;

public interface ResultHolder3 {

    ResultHolder3.Result.Success SUCCESS = new ResultHolder3.Result.Success();

    ResultHolder3.Result.InProgress IN_PROGRESS = new ResultHolder3.Result.InProgress();

    public abstract static class Result {

        public static final class Failure extends ResultHolder3.Result {

            public final Throwable throwable;

            public Failure(Throwable throwable) {
                this.throwable = throwable;
            }

            /**
             * Includes only the throwable's message, e.g. FAILURE (timeout) for a message of
             * timeout, or FAILURE (null) when it has none.
             */
            @Override
            public final String toString() {
                return "FAILURE (" + this.throwable.getMessage() + ")";
            }
        }

        public static final class InProgress extends ResultHolder3.Result {

            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends ResultHolder3.Result {

            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }
    }
}
