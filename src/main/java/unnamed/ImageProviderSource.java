package unnamed;

import androidx.camera.core.ImageProxy;

import java.util.List;

/**
 * Exposes a list of indices and a Task3 of ImageProxy for a given index.
 */
public interface ImageProviderSource {
    List<Integer> getIndices();

    Task3<ImageProxy> getImageTask(int i);
}
