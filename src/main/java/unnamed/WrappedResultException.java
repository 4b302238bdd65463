package unnamed;

/**
 * A throwable that carries an {@link ErrorCode} detail.
 */
public abstract class WrappedResultException extends Throwable {

    public ErrorCode detail;

    /**
     * Has no message or cause. Only detail describes the error.
     */
    public WrappedResultException(ErrorCode detail) {
        super();
        this.detail = detail;
    }

    public ErrorCode getDetail() {
        return detail;
    }


}
