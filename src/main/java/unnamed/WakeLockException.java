package unnamed;

/** A wake lock could not be made (the device gave no power manager). */
public class WakeLockException extends RuntimeException {
    public WakeLockException(String message) {
        super(message);
    }
}
