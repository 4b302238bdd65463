package unnamed;

public final class CallbackAdapter {
}
