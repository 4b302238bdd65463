package unnamed;

/**
 * Extra data of a decoded code that corrects the points the code was found at.
 */
public interface PointsAware {
    void setPoints(Item[] points);
}
