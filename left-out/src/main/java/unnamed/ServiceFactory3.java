/*
 * Builds a new ServiceDependencies on each get() call. It fetches the executor, the pending-event
 * store, the data source and the logger from their providers in that order and passes them
 * straight to the constructor. Nothing is cached here, so whether instances are shared depends on
 * the providers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory3 implements Provider3 {

    public final Provider1<Executor> executorProvider;
    public final Provider1<PendingEventStore> producerProvider;
    public final DataSourceProvider dataProvider;
    public final Provider1<Logger> parserProvider;

    public ServiceFactory3(Provider1 executorProvider, Provider1 producerProvider, DataSourceProvider dataProvider, Provider1 parserProvider) {
        this.executorProvider = executorProvider;
        this.producerProvider = producerProvider;
        this.dataProvider = dataProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        PendingEventStore producer = this.producerProvider.get();
        // dataProvider is untyped, so its result is cast; any other type fails with
        // ClassCastException.
        DataSource dataSource = (DataSource) this.dataProvider.get();
        Logger parser = this.parserProvider.get();
        return new ServiceDependencies(executor, producer, dataSource, parser);
    }
}
