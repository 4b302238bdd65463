package unnamed;

public final class AppInstanceIdTask {
}
