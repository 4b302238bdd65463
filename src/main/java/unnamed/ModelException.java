package unnamed;

/** An error of the location model layer: a status code and its message. */
public class ModelException extends RuntimeException {
    private final int code;

    public ModelException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
