package unnamed;

/** Buffers that go back to their owner's pool when released. */
public final class ReleasableBuffer {
    private ReleasableBuffer() {
    }

    /** Takes a released buffer back. */
    public interface Owner<T> {
        void release(T buffer);
    }
}
