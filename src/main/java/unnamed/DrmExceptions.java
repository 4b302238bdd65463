package unnamed;

/** Failures of setting up DRM. */
public final class DrmExceptions {
    private DrmExceptions() {
    }

    /** The content's DRM scheme is not supported on this device. */
    public static final class UnsupportedException extends Exception {
        public final int reason;

        public UnsupportedException(int reason) {
            this.reason = reason;
        }
    }
}
