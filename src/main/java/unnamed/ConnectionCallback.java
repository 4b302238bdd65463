package unnamed;

/**
 * Told a connection result code.
 */
public interface ConnectionCallback {
    void handle(int code);
}
