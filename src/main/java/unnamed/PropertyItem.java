package unnamed;

/** A stored audience filter on a user property: its id, the property name, the value filter and its three switches. */
public final class PropertyItem extends WireMessage {
    public static final int ID = 1;
    public static final int NAME = 2;
    public static final int VALUE = 3;
    public static final int FLAG_A = 4;
    public static final int FLAG_B = 5;
    public static final int FLAG_C = 6;
    private static final Schema SCHEMA = new Schema(INT, STRING, message(ItemEntry::new), BOOL, BOOL, BOOL);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new PropertyItemBuilder();
    }

    public static PropertyItem getDefaultInstance() {
        return new PropertyItem();
    }

    public static PropertyItemBuilder newBuilder() {
        return new PropertyItemBuilder();
    }

    public boolean hasId() {
        return has(ID);
    }

    public int getId() {
        return getInt(ID);
    }

    public String getName() {
        return getString(NAME);
    }

    public ItemEntry getValue() {
        return (ItemEntry) getMessage(VALUE);
    }

    public boolean isFlagA() {
        return getBool(FLAG_A);
    }

    public boolean isFlagB() {
        return getBool(FLAG_B);
    }

    public boolean isFlagC() {
        return getBool(FLAG_C);
    }
}
