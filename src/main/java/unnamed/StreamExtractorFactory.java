package unnamed;

/** Makes new instances of the stream extractors. */
public interface StreamExtractorFactory {
    StreamExtractor[] createExtractors();
}
