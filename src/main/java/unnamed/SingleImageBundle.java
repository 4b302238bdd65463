package unnamed;

import androidx.camera.core.ImageProxy;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Collections;
import java.util.List;

/**
 * {@link ImageProviderSource} implementation that holds just one image.
 *
 */
public final class SingleImageBundle implements ImageProviderSource {
  public final ImageProxy image;
  public final int index;

  /**
   * Creates a ImageProviderSource that holds a single image and is able to provide it to the desired capture id.
   * @see ImageProviderSource
   *
   * @param image The image to provide.
   * @param key The key to use for the index of the provided image.
   */
  public SingleImageBundle(ImageProxy image, String key) {
    // Construction fails unless the image has info and its tag bundle holds an Integer under key.
    // Any other tag type throws ClassCastException.
    ImageInfo imageInfo = image.getImageInfo();
    if (imageInfo == null) {
      throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}svtz"));
    }
    Integer index = (Integer) imageInfo.getTagBundle().getTag(key);
    if (index == null) {
      throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}svt{"));
    }
    this.index = index;
    this.image = image;
  }

  @Override
  public CompletableTask<ImageProxy> getImageTask(int imageCaptureId) {
    // Only the matching capture id is served. Other ids get an already-failed future rather than a
    // thrown exception.
    if (imageCaptureId != index) {
      return Futures.immediateFailedFuture(
              new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}svty")));
    }
    return Futures.immediateFuture(image);
  }

  @Override
  public List<Integer> getIndices() {
    // Always exactly one element.
    return Collections.singletonList(index);
  }

  /**
   * Closes the underlying image.
   */
  public void close() {
    image.close();
  }
}
