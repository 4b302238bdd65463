package unnamed;

/** Builder of a ItemEntry. */
public final class ItemEntryBuilder extends GeneratedMessageBase {
    public ItemEntryBuilder() {
        super(ItemEntry.getDefaultInstance());
    }

    public ItemEntryBuilder setName(String value) {
        setField(ItemEntry.NAME, value);
        return this;
    }
}
