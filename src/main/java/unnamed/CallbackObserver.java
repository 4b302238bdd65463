/*
 * Routes stream events to four caller-supplied callbacks and doubles as the handle that cancels
 * its subscription. The upstream subscription lives in this object's own atomic reference and is
 * stored once in onSubscribe. onError and onComplete swap in the DISPOSED marker before calling
 * back, so at most one terminal callback runs and later events are dropped or handed to the global
 * handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<DisposableResource> implements EventObserver<T>, DisposableResource {

	public final ThrowingConsumer<? super T> onNextConsumer;

	public final ThrowingConsumer<? super Throwable> onErrorConsumer;

	public final ThrowingRunnable onCompleteAction;

	public final ThrowingConsumer<? super DisposableResource> onSubscribeConsumer;

	public CallbackObserver(ThrowingConsumer<? super T> onNextConsumer, ThrowingConsumer<? super Throwable> onErrorConsumer, ThrowingRunnable onCompleteAction, ThrowingConsumer<? super DisposableResource> onSubscribeConsumer) {
		this.onNextConsumer = onNextConsumer;
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
		this.onSubscribeConsumer = onSubscribeConsumer;
	}

	@Override
	public void onSubscribe(DisposableResource subscription) {
		// The subscribe callback runs only when setOnce accepts this subscription.
		if (DisposalHelper.setOnce(this, subscription)) {
			try {
				onSubscribeConsumer.accept(this);
			} catch (Throwable e) {
				// Fatal errors are rethrown; any other failure cancels upstream and is delivered
				// as an error.
				FatalErrors.throwIfFatal(e);
				subscription.dispose();
				onError(e);
			}
		}
	}

	@Override
	public void onNext(T t) {
		if (!isDisposed()) {
			try {
				onNextConsumer.accept(t);
			} catch (Throwable e) {
				FatalErrors.throwIfFatal(e);
				get().dispose();
				onError(e);
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		if (!isDisposed()) {
			// The marker is set before the callback runs, so a second onError or onComplete finds
			// this observer already disposed.
			lazySet(DisposalHelper.DISPOSED);
			try {
				onErrorConsumer.accept(t);
			} catch (Throwable e) {
				FatalErrors.throwIfFatal(e);
				// If the error callback itself throws, both throwables are reported together
				// rather than one being lost.
				GlobalErrorHandler.handle(new CombinedException(t, e));
			}
		} else {
			// Errors that arrive after termination or disposal go to the global handler instead of
			// vanishing.
			GlobalErrorHandler.handle(t);
		}
	}

	@Override
	public void onComplete() {
		if (!isDisposed()) {
			lazySet(DisposalHelper.DISPOSED);
			try {
				onCompleteAction.run();
			} catch (Throwable e) {
				FatalErrors.throwIfFatal(e);
				GlobalErrorHandler.handle(e);
			}
		}
	}

	@Override
	public void dispose() {
		DisposalHelper.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == DisposalHelper.DISPOSED;
	}
}
