/*
 * Bundles the executor, pending event store, data source and logger passed at construction into
 * final fields, so they can be handed around together.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceDependencies {
    public final Executor ioExecutor;
    public final PendingEventStore repository;
    public final DataSource dataSource;
    public final Logger logger;

    public ServiceDependencies(Executor ioExecutor, PendingEventStore repository, DataSource dataSource, Logger logger) {
        this.ioExecutor = ioExecutor;
        this.repository = repository;
        this.dataSource = dataSource;
        this.logger = logger;
    }
}
