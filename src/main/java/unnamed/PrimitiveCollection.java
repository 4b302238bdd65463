package unnamed;

/** A list that keeps primitive values unboxed. */
public interface PrimitiveCollection {
}
