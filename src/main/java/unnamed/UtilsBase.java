package unnamed;

/** Base of static helper classes; it holds nothing. */
public abstract class UtilsBase {
}
