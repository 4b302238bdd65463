package unnamed;

/** Told when the activity-recognition model has been loaded. */
public interface ModelLoadListener {
    void modelFileLoadSuccess();
}
