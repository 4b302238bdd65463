package unnamed;

/**
 * The key of an attribute whose value has type T; keys are equal only to themselves.
 */
public final class AttributeKey<T> {
    public final String name;

    public AttributeKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
