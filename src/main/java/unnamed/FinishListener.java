package unnamed;

/** Told when a dispatch finishes. */
public interface FinishListener {
    void onFinish();
}
