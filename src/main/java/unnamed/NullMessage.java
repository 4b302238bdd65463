package unnamed;

/**
 * A message that carries a result value and nothing else.
 */
public abstract class NullMessage implements MessageSpec {
    public CallbackResult value;
}
