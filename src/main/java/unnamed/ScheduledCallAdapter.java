/*
 * Wraps a delegate producer so its work can go through a SwitchPredicate scheduler. When the
 * experiment flag is set and the caller is off the main thread, produceResults reports success and
 * calls the delegate at once. On any other call it enqueues a StatefulRunnable whose onSuccess
 * calls the delegate. It also registers a cancellation callback that cancels that task and removes
 * it from the scheduler.
 */
package unnamed;

import android.os.Looper;

import com.telnenor.security.StringDecrypter;

public class ScheduledCallAdapter<T> implements TypedBase<T> {
    public final TypedBase<T> delegate;
    public final SwitchPredicate scheduler;

    public ScheduledCallAdapter(TypedBase<T> delegate, SwitchPredicate scheduler) {
        this.delegate = FormattingPreconditions.checkNotNull(delegate);
        this.scheduler = scheduler;
    }

    /**
     * Returns a decrypted prefix plus the request id only while Instrumenter is tracing; otherwise
     * null is passed to decorateRunnable.
     */
    public static String traceName(ProducerContext request) {
        if (Instrumenter.isTracing()) {
            return StringDecrypter.decrypt("}rp}}") + request.getId();
        }
        return null;
    }

    // True when the request may run directly because this is not the main thread.
    public static boolean shouldOffloadToBackground(ProducerContext request) {
        // Both conditions must hold, so with the flag set the main thread still goes through the
        // scheduler.
        if (request.getConfig().getExperiments().isHandOffOnUiThreadOnly() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return true;
        }
        return false;
    }

    @Override
    public void produceResults(ResultConsumer<T> listener, ProducerContext request) {
        // The finally block flushes trace output even if a listener, the delegate or the scheduler
        // throws.
        try {
            if (PipelineTraceLog.isEnabled()) {
                PipelineTraceLog.log(StringDecrypter.decrypt("}rp}|"));
            }
            final RequestListener localEventsTracker = request.getListener();
            if (shouldOffloadToBackground(request)) {
                localEventsTracker.onStart(request, StringDecrypter.decrypt("}ssz~"));
                localEventsTracker.onFinishWithSuccess(request, StringDecrypter.decrypt("}ssz~"), null);
                this.delegate.produceResults(listener, request);
                return;
            }
            // getResult returns null and disposeResult does nothing, so the task carries no value;
            // its only work is the delegate call in onSuccess.
            final StatefulRunnable<T> task = new StatefulRunnable<T>(listener, localEventsTracker, request, StringDecrypter.decrypt("}ssz~")) {
                @Override
                public void onSuccess(T result) {
                    localEventsTracker.onFinishWithSuccess(request, StringDecrypter.decrypt("}ssz~"), null);
                    ScheduledCallAdapter.getDelegate(ScheduledCallAdapter.this).produceResults(listener, request);
                }

                @Override
                public void disposeResult(T result) {
                }

                @Override
                public T getResult() throws Exception {
                    return null;
                }
            };
            // Registered before enqueueing, so a cancellation that arrives while the task waits
            // can cancel it and take it off the queue.
            request.addCallbacks(new ContextCallbacks() {
                @Override
                public void onCancellationRequested() {
                    task.cancel();
                    ScheduledCallAdapter.getScheduler(ScheduledCallAdapter.this).remove(task);
                }
            });
            this.scheduler.enqueueOrRun(Instrumenter.decorateRunnable(task, traceName(request)));
        } finally {
            if (PipelineTraceLog.isEnabled()) {
                PipelineTraceLog.flush();
            }
        }
    }

    /**
     * These static accessors are how the anonymous classes above reach the outer fields.
     */
    public static TypedBase getDelegate(ScheduledCallAdapter adapter) {
        return adapter.delegate;
    }

    public static SwitchPredicate getScheduler(ScheduledCallAdapter adapter) {
        return adapter.scheduler;
    }
}
