/*
 * Applied to a BroadcastClock.Awaiter: when both its callback and its continuation are set, it
 * runs the callback with the stored long and resumes the continuation with the outcome.
 */
package unnamed;

public final class TimedResumeAction implements Function1 {
    public final long value;

    public TimedResumeAction(long j) {
        this.value = j;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Continuation continuation;
        BroadcastClock.Awaiter awaiter = (BroadcastClock.Awaiter) obj;
        // Awaiters that lack either part are left untouched.
        if (awaiter.callback != null && (continuation = awaiter.continuation) != null) {
            Object obj2;
            // A throwing callback does not propagate; the continuation is resumed with a
            // Result.Failure wrapping the throwable instead.
            try {
                obj2 = awaiter.callback.invoke(Long.valueOf(this.value));
            } catch (Throwable th) {
                obj2 = new Result.Failure(th);
            }
            continuation.resumeWith(obj2);
        }
        return Unit.INSTANCE;
    }
}
