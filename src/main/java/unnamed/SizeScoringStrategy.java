package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the camera preview size for a wanted size: every size gets a score, the best one wins;
 * the frame tells where the chosen preview is drawn for the wanted size.
 */
public abstract class SizeScoringStrategy {

    /** How well a preview size suits the wanted size; higher is better, 0 or less unusable. */
    public abstract float computeScore(CameraSize availableSize, CameraSize desiredSize);

    /** Where the preview is drawn, in the coordinates of the wanted size. */
    public abstract Rect getFrame(CameraSize availableSize, CameraSize desiredSize);

    /** The size with the best score; the first of the sizes when nothing is wanted. */
    public CameraSize select(List<CameraSize> sizes, CameraSize desired) {
        if (sizes.isEmpty()) {
            return null;
        }
        if (desired == null) {
            return sizes.get(0);
        }
        List<CameraSize> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, (a, b) -> Float.compare(computeScore(b, desired), computeScore(a, desired)));
        return sorted.get(0);
    }
}
