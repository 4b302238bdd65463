package unnamed;

/**
 * How good a decoded image is: a quality number (higher is better), whether it is good enough to
 * show, and whether it is the full image.
 */
public final class ResizeOptions {
    public final int quality;
    public final boolean goodEnough;
    public final boolean fullQuality;

    public ResizeOptions(int quality, boolean goodEnough, boolean fullQuality) {
        this.quality = quality;
        this.goodEnough = goodEnough;
        this.fullQuality = fullQuality;
    }
}
