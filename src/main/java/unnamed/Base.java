package unnamed;

/** Base that {@link DefaultBase} extends; it holds nothing. */
public class Base {
}
