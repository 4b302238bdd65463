package unnamed;

import androidx.camera.core.ImageProxy;

import java.util.List;

/**
 * Exposes a list of indices and a CompletableTask of ImageProxy for a given index.
 */
public interface ImageProviderSource {
    List<Integer> getIndices();

    CompletableTask<ImageProxy> getImageTask(int i);
}
