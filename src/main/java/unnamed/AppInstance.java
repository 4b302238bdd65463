package unnamed;

public final class AppInstance {
}
