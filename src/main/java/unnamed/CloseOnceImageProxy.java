package unnamed;

// Wrapper so that an image will be closed only once.
public final class CloseOnceImageProxy extends androidx.camera.core.d {

    public boolean closed = false;

    public CloseOnceImageProxy(final androidx.camera.core.j image) {
        super(image);
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            super.close();
        }
    }
}
