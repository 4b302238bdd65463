package unnamed;

import android.graphics.Rect;

/**
 * Fits the whole preview inside the wanted size, centred, keeping its aspect ratio; prefers the
 * size that needs the least scaling, and down-scaling over up-scaling.
 */
public class DefaultSelectionStrategy extends SizeScoringStrategy {

    @Override
    public float computeScore(CameraSize availableSize, CameraSize desiredSize) {
        if (availableSize.width <= 0 || availableSize.height <= 0) {
            return 0f;
        }
        float scale = Math.min(desiredSize.width * 1f / availableSize.width,
                desiredSize.height * 1f / availableSize.height);
        // Scaling up loses sharpness, so it counts twice as much against a size.
        float penalty = scale > 1f ? 2f * (scale - 1f) : (1f / scale - 1f);
        return 1f / (1f + penalty);
    }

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
