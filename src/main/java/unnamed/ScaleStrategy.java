/*
 * Scores a camera size against a desired size for SizeScoringStrategy, and gives the desired size
 * as the frame rect at the origin.
 */
package unnamed;

import android.graphics.Rect;

public class ScaleStrategy extends SizeScoringStrategy {

    // Turns a ratio below 1 into its inverse, so the result is always at least 1.
    public static float symmetricRatio(float ratio) {
        return ratio < 1f ? 1f / ratio : ratio;
    }

    @Override
    public float computeScore(CameraSize avaiableSize, CameraSize desiredSize) {
        if (avaiableSize.width <= 0 || avaiableSize.height <= 0) return 0f;

        float widthScale = avaiableSize.width * 1f / desiredSize.width;
        float heightScale = avaiableSize.height * 1f / desiredSize.height;

        // Equals 1 for the same size and falls as either side drifts. For example, 1920x1080
        // against 1280x720 scales both sides by 1.5, giving 1 / 2.25, about 0.44; the ratio score
        // stays 1 because both are 16:9.
        float scaleScore = 1f / symmetricRatio(widthScale) / symmetricRatio(heightScale);

        float availbleRatio = avaiableSize.width * 1f / avaiableSize.height;
        float desiredRatio = desiredSize.width * 1f / desiredSize.height;
        float ratioScore = symmetricRatio(availbleRatio / desiredRatio);
        // The aspect ratio mismatch counts cubed.
        ratioScore = 1f / ratioScore / ratioScore / ratioScore;
        return scaleScore * ratioScore;
    }

    @Override
    public Rect getFrame(CameraSize avaiableSize, CameraSize desiredSize) {
        return new Rect(0, 0, desiredSize.width, desiredSize.height);
    }

}
