/*
 * A completion callback that settles the owner's job: a null throwable completes it normally, and
 * any other throwable completes it exceptionally with that throwable.
 */
package unnamed;

public final class ResultHandler implements Function1 {
    public final JobHolder owner;

    public ResultHandler(JobHolder jobHolder) {
        this.owner = jobHolder;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        CompletableJob completableJob = this.owner.job;
        // Acts as a null check, so a null job throws NullPointerException before it is completed.
        completableJob.getClass();
        if (th == null) {
            completableJob.complete();
        } else {
            completableJob.completeExceptionally(th);
        }
        return Unit.INSTANCE;
    }
}
