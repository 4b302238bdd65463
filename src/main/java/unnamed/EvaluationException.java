package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public class EvaluationException extends RuntimeException {

    /**
     * Always null, because it is final and never assigned.
     */
    public final List<String> messages = null;

    /**
     * The argument is ignored. Every instance carries the same fixed message.
     */
    public EvaluationException(o72 message) {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uts"));
    }

    /**
     * Returns a new {@code EvaluationError} carrying this exception's message. Does not throw.
     */
    public EvaluationError toEvaluationError() {

        return new EvaluationError(getMessage());
    }
}
