/*
 * Builds ExecutorRequestHandler instances from five providers. Each get call asks every provider
 * for a value and passes the values to the handler constructor. create wraps the providers in a
 * new factory. newInstance builds a handler directly from ready values and skips the providers
 * entirely.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory<ExecutorRequestHandler> {
    public final Provider<Executor> executorProvider;
    public final Provider<HandlerRegistry> storeProvider;
    public final Provider<RequestQueue> clockProvider;
    public final Provider<Responder> configProvider;
    public final Provider<Scheduler> schedulerProvider;

    /**
     * The providers are stored unchanged. Nothing is resolved until get is called, so construction
     * never touches the providers.
     */
    public ServiceFactory(Provider<Executor> executorProvider, Provider<HandlerRegistry> storeProvider,
                              Provider<RequestQueue> clockProvider, Provider<Responder> configProvider,
                              Provider<Scheduler> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ExecutorRequestHandler get() {
        // The providers are resolved on every call, and this class caches nothing. Each get
        // therefore returns a new handler built from whatever each provider yields at that moment.
        return newInstance(
                executorProvider.get(),
                storeProvider.get(),
                clockProvider.get(),
                configProvider.get(),
                schedulerProvider.get());
    }

    public static ServiceFactory create(Provider<Executor> executorProvider,
                                                        Provider<HandlerRegistry> storeProvider,
                                                        Provider<RequestQueue> clockProvider,
                                                        Provider<Responder> configProvider,
                                                        Provider<Scheduler> schedulerProvider) {
        // Equivalent to calling the constructor with the same five providers in the same order.
        return new ServiceFactory(
                executorProvider,
                storeProvider,
                clockProvider,
                configProvider,
                schedulerProvider);
    }

    public static ExecutorRequestHandler newInstance(
            Executor executor, HandlerRegistry store, RequestQueue clock, Responder config, Scheduler scheduler) {
        // Arguments are passed by position, so this order must match the ExecutorRequestHandler
        // constructor: executor, registry, queue, responder, scheduler.
        return new ExecutorRequestHandler(executor, store, clock, config, scheduler);
    }
}
