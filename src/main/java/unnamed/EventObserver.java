package unnamed;

/** An observer whose subscription handle is a {@link DisposableResource}. */
public interface EventObserver<T> {
    void onSubscribe(DisposableResource d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
