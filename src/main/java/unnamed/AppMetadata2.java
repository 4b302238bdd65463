package unnamed;

public final class AppMetadata2 {
}
