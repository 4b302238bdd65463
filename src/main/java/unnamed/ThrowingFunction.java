package unnamed;

/** {@link Function}-like interface that may throw. */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
  /**
   * Callers must handle or declare the TException chosen for each use.
   */
  TResult apply(TInput input) throws TException;
}
