package unnamed;

import java.io.Closeable;

/**
 * A decoded image of the pipeline; closing it gives back what it holds.
 */
public interface CloseableImage extends Closeable {
    @Override
    void close();
}
