package unnamed;

/** An evaluation error handed on with its message. */
public class EvaluationError extends Exception {
    public EvaluationError(String message) {
        super(message);
    }
}
