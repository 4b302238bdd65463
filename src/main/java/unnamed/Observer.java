package unnamed;

/** Receives a subscription handle, then values, then at most one error or completion. */
public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
