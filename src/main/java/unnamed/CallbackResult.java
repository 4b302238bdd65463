package unnamed;

/**
 * A result handed to a {@link Callback} or kept with a message; its receivers read no member of it.
 */
public class CallbackResult {
}
