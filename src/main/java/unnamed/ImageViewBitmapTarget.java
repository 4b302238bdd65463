package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Target for setting loaded Bitmap into ImageView.
 */
public class ImageViewBitmapTarget extends ImageDrawableTarget<Bitmap> {
    public ImageViewBitmapTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Sets loaded bitmap into ImageView.
     *
     * @param bitmap The loaded Bitmap.
     */
    @Override
    public void setResource(Bitmap bitmap) {
        // Replaces whatever image the view showed before with the loaded bitmap.
        view.setImageBitmap(bitmap);
    }
}
