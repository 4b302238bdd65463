package unnamed;

/** An extractor of a stream container (the extractor type under its other name). */
public interface StreamExtractor extends Extractor {
}
