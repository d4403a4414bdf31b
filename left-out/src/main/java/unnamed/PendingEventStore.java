/*
 * Closeable store for events waiting to be sent. It adds events per context, lists groups and
 * pending events, marks batches as sent or failed, reports maximum ids, sets next call times and
 * cleans up, returning an int.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;

public interface PendingEventStore extends Closeable {
    Iterable<TransportContext> getAllGroups();

    boolean hasEventsFor(EventContext contextKey);

    @Nullable
    StoredEventRecord addEvent(EventContext contextKey, EventData event);

    void markFailed(Iterable<StoredEvent> iterable);

    long getMaxIdFor(TransportContext contextKey);

    Iterable getEventsFor(EventContext contextKey);

    int cleanUp();

    void markSent(Iterable<StoredEvent> iterable);

    void setNextCallTime(long timestamp, EventContext contextKey);
}
