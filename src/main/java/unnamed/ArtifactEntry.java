package unnamed;

/**
 * One entry of an artifact, at an offset of it.
 */
public final class ArtifactEntry {
}
