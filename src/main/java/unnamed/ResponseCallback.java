package unnamed;

/** Told once an event was accepted (null) or refused (the error). */
public interface ResponseCallback {
    void complete(Exception error);
}
