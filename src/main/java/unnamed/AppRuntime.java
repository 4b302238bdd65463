package unnamed;

public final class AppRuntime {
}
