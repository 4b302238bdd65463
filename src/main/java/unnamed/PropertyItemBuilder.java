package unnamed;

/** Builder of a PropertyItem. */
public final class PropertyItemBuilder extends GeneratedMessageBase {
    public PropertyItemBuilder() {
        super(PropertyItem.getDefaultInstance());
    }

    public PropertyItemBuilder setName(String value) {
        setField(PropertyItem.NAME, value);
        return this;
    }
}
