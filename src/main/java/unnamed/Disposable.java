package unnamed;

/** A resource or task that can be released once; isDisposed tells whether it was. */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
