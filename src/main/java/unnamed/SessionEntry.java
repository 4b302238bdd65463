package unnamed;

/**
 * An entry registered with a {@link SessionCallbackRegistry}.
 */
public class SessionEntry {
}
