package unnamed;

public final class FetchTask {
}
