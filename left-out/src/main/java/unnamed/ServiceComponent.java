/*
 * Holds providers and settings as public fields. Closing it closes only the object from
 * closeableProvider and leaves the others untouched, so that provider must be set and must yield a
 * PendingEventStore.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ServiceComponent implements Closeable {
    public StorageFactory storage;
    public InstanceProvider<EventStorage> closeableProvider;
    public InstanceProvider<Executor> executorProvider;
    public InstanceProvider clientProvider;
    public InstanceProvider<String> tokenProvider;
    public InstanceProvider<TimeSource> timerProvider;
    public ConfigHolder configProvider;

    @Override
    public final void close() throws IOException {
        ((PendingEventStore) this.closeableProvider.get()).close();
    }
}
