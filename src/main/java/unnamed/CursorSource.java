package unnamed;

/**
 * Gives a cursor over some rows.
 */
public interface CursorSource {
}
