package unnamed;

/**
 * Holds a transform that follows the camera's output, as it changes.
 */
public abstract class TransformBase {
}
