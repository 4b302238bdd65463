package unnamed;

/** Base of the binary readers: the reader object that wraps this one, if any. */
public abstract class InputBase {
    public final Object wrapper;

    protected InputBase(Object wrapper) {
        this.wrapper = wrapper;
    }
}
