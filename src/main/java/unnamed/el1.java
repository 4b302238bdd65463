package unnamed;

/**
 * A record a {@link TaggedLogger} logger logs properties of.
 */
public class el1 {
}
