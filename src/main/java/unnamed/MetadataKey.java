package unnamed;

/**
 * Kinds of extra information a reader can attach to a {@link DecodeResult}.
 */
public enum MetadataKey {
    BYTE_SEGMENTS,
    ERROR_CORRECTION_LEVEL,
    ISSUE_NUMBER,
    STRUCTURED_APPEND_SEQUENCE,
    STRUCTURED_APPEND_PARITY,
    SYMBOLOGY_IDENTIFIER
}
