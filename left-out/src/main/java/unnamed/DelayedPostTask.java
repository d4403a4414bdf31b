/*
 * Runs as a synchronized critical section. It first records a batch of uploaded events as sent,
 * then schedules the callback context's next call delayMillis after the owner's clock time, and
 * returns null.
 */
package unnamed;

public final class DelayedPostTask implements SynchronizationGuard.CriticalSection {

  public final long delayMillis;
  public final Iterable messages;
  public final EventUploader owner;
  public final TransportContext callback;

  public DelayedPostTask(EventUploader owner, Iterable messages, TransportContext callback, long delayMillis) {
    super();
    this.owner = owner;
    this.messages = messages;
    this.callback = callback;
    this.delayMillis = delayMillis;
  }

  @Override
  public final Object execute() {
    EventUploader owner = this.owner;
    EventStore eventStore = owner.eventStore;
    eventStore.markSent(this.messages);
    eventStore.setNextCallTime(owner.clock.getTime() + this.delayMillis, this.callback);
    return null;
  }
}
