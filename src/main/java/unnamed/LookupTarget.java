package unnamed;

/**
 * An object whose class ReflectiveLookup reads a String through; the lookup uses only its class and
 * class loader.
 */
public interface LookupTarget {
}
