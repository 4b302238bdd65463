package unnamed;

/** Lookups of enum values by their number in a message. */
public final class ProtoEnums {
    private ProtoEnums() {
    }

    /** Finds the value of an enum by its number; null when the number is unknown. */
    public interface NumberMap<T> {
        T findByNumber(int number);
    }
}
