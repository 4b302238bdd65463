/*
 * A request is built once through Builder, which collects the routes and options. execute returns
 * at once when there are no routes, and otherwise picks one of two send paths by isResultIgnored.
 * Both paths run the dispatch as a FutureTask and block the calling thread in get until it
 * finishes or the timeout passes. Dispatch and interruption errors are only logged, while a
 * timeout on an unfinished task marks the options cancelled, cancels the task and throws
 * RouteException.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a {@link RouteDispatcher} for a fixed list of {@link Route}s on the background executor
 * and waits for it at most {@link RequestOptions#getTimeoutMillis()} milliseconds.
 */
public class RouteRequest {
    public List<Route> routes;
    public RequestOptions options;

    public RouteRequest(Builder builder) {
        // unmodifiableList is a read-only view of the builder's own list, so routes added to the
        // same builder after build() also show up in this request.
        this.routes = Collections.unmodifiableList(Builder.getRoutes(builder));
        this.options = Builder.getOptions(builder);
    }

    public final void sendRequest() throws RouteException {
        final String TAG = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|");

        // The task's string result is never used; get is called only to wait for the dispatch and
        // to surface its failure or timeout.
        FutureTask<String> future = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                RouteDispatcher route = new RouteDispatcher(routes, options);
                route.dispatch(false);

                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|");
            }
        });
        BackgroundExecutor.getInstance().execute(future);
        try {
            // Example: with a 500 ms timeout and a dispatch taking 800 ms, get throws
            // TimeoutException after 500 ms while the task is still running.
            future.get(options.getTimeoutMillis(), TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{v}") + e.getMessage());
        } catch (InterruptedException e) {
            AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{v|") + e.getMessage());
        } catch (TimeoutException e) {
            // The task may finish between the timeout and this check; then it is left alone and
            // only logged.
            if (!future.isDone()) {
                // The options are marked cancelled before cancel(true) interrupts the worker
                // thread.
                options.setCancelled(true);
                future.cancel(true);
                throw new RouteException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{qu"));
            } else {
                AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{qt") + e.getMessage());
            }
        }
    }

    public final void sendRequestWithResult() throws RouteException {
        final String TAG = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|");
        FutureTask<RouteResult> future = new FutureTask<>(new Callable<RouteResult>() {
            @Override
            public RouteResult call() {
                RouteDispatcher route = new RouteDispatcher(routes, options);
                return route.dispatch(false);
            }
        });
        BackgroundExecutor.getInstance().execute(future);
        try {
            RouteResult result = future.get(options.getTimeoutMillis(), TimeUnit.MILLISECONDS);
            // A null result or a null callback skips delivery, since instanceof is false for null;
            // a result that is neither Success nor Failure is dropped too.
            if (result instanceof RouteResult.Success && options.getCallback() != null) {
                RouteResult.Success resultSuccess = (RouteResult.Success) result;
                options.getCallback().onSuccess(resultSuccess.getPayload());
            } else if (result instanceof RouteResult.Failure && options.getCallback() != null) {
                RouteResult.Failure resultFailed = (RouteResult.Failure) result;
                options.getCallback().onFailure(resultFailed.getReason());
            }
        } catch (ExecutionException e) {
            AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{v}") + e.getMessage());
        } catch (InterruptedException e) {
            AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{v|") + e.getMessage());
        } catch (TimeoutException e) {
            if (!future.isDone()) {
                options.setCancelled(true);
                future.cancel(true);
                throw new RouteException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{qu"));
            } else {
                AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{qt") + e.getMessage());
            }
        }
    }

    public void execute() throws RouteException {
        // An empty route list means nothing is dispatched and no callback runs.
        if (routes.isEmpty()) {
            return;
        }

        // Either only wait for the dispatch, or also hand its result to the callback.
        if (options.isResultIgnored()) {
            sendRequest();
        } else {
            sendRequestWithResult();
        }
    }

    /**
     * The builder for {@link RouteRequest}.
     * {@link RouteRequest}的建设者。
     */
    public static final class Builder {
        public List<Route> routes = new ArrayList<>();
        public RequestOptions options;

        public Builder() {

        }

        /**
         * Adds a {@link Route} to the {@link RouteRequest}.
         *
         * @param route the {@link Route} to add.
         * @return the current {@link Builder} instance.
         */
        public Builder addRoute(Route route) {
            // A null route is refused with IllegalArgumentException; the list is recreated only if
            // the field was set to null, since it starts as a new list.
            if (route != null) {
                if (routes == null) {
                    routes = new ArrayList<>();
                }
                routes.add(route);
            } else {
                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{|"));
            }
            return this;
        }

        /**
         * Sets the options that control the timeout and the delivery of the result.
         *
         * @see RequestOptions
         */
        public Builder setOptions(RequestOptions options) {
            this.options = options;
            return this;
        }

        private static List<Route> getRoutes(Builder builder) {
            return builder.routes;
        }

        private static RequestOptions getOptions(Builder builder) {
            return builder.options;
        }

        /**
         * Build the {@link RouteRequest} instance object.
         *
         * @return the {@link RouteRequest} instance object.
         */
        public RouteRequest build() {
            // Each call makes a new request over the same route list and options.
            return new RouteRequest(this);
        }
    }
}
