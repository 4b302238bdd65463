package unnamed;

/**
 * Receives a preview frame asked for, or why it could not come.
 */
public interface FrameListener {
    void onFrame(Frame frame);

    void onError(Exception e);
}
