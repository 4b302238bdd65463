package unnamed;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ForwardingImageProxy;

// Wrapper so that an image will be closed only once.
public final class CloseOnceImageProxy extends ForwardingImageProxy {

    public boolean closed = false;

    public CloseOnceImageProxy(final ImageProxy image) {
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
