package unnamed;

/** An evaluation error handed on with its message (obfuscated name kept: its caller uses it). */
public class EvaluationError extends Exception {
    public EvaluationError(String message) {
        super(message);
    }
}
