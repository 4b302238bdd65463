package unnamed;

/**
 * Hints a caller gives a reader about what to look for.
 */
public enum DecodeHint {
}
