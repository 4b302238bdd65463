package unnamed;

/**
 * Represents an operation that accepts a single input argument and returns no result. Unlike most
 * other functional interfaces, this can be called with potentially throwing callbacks.
 *
 * <p>This is a functional interface and can therefore be used as the assignment target for a lambda
 * expression or method reference.
 *
 * @param <T> the type of the input to the operation
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {

  /**
   * Performs this operation on the given argument.
   *
   * @param t the input argument
   * @throws Throwable if any error occurs while processing the callback
   */
  void accept(T t) throws Throwable;
}
