package unnamed;

/**
 * A record a {@link q13} logger logs properties of.
 */
public class el1 {
}
