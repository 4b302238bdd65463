package unnamed;

import android.graphics.Rect;

/**
 * Fits the whole preview inside the wanted size, centred, keeping its aspect ratio; sizes are
 * scored as ScaleStrategy scores them.
 */
public class DefaultSelectionStrategy extends ScaleStrategy {

    @Override
    public Rect getFrame(CameraSize availableSize, CameraSize desiredSize) {
        float scale = Math.min(desiredSize.width * 1f / availableSize.width,
                desiredSize.height * 1f / availableSize.height);
        int width = Math.round(availableSize.width * scale);
        int height = Math.round(availableSize.height * scale);
        int left = (desiredSize.width - width) / 2;
        int top = (desiredSize.height - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
