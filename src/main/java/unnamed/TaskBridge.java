package unnamed;

/** The caller that builds a {@link ResultExtractor}; the extractor keeps nothing of it. */
public interface TaskBridge {
}
