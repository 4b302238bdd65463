package unnamed;

public class PipelineTraceLog {

    public interface Backend {
        void log(String message);
        void flush();
        boolean isEnabled();
    }

    public static final class NoOpBackend implements Marker {
    }

    public interface Marker {
    }

    public static final Marker NO_OP_MARKER = new NoOpBackend();

    public static volatile Backend instance = null;

    /**
     * Double-checked lazy creation of the default backend. The volatile field lets other threads
     * see a fully built backend, and a backend already assigned is kept.
     */
    public static Backend getInstance() {
        if (instance == null) {
            synchronized (PipelineTraceLog.class) {
                if (instance == null) {
                    instance = new DefaultLoggerBackend();
                }
            }
        }
        return instance;
    }

    public static void log(String s) {
        getInstance().log(s);
    }

    public static void flush() {
        getInstance().flush();
    }

    public static boolean isEnabled() {
        return getInstance().isEnabled();
    }
}
