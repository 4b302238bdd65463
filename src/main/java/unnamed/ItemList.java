package unnamed;

import java.util.List;

/** A stored audience filter on an event: its id, the event name, the filters on its parameters, the filter on its count and its three switches (flag B: the filter keeps the time it first matched; flag C: that time is the start of the evaluated range, not its end). */
public final class ItemList extends WireMessage {
    public static final int ID = 1;
    public static final int NAME = 2;
    public static final int ENTRIES = 3;
    public static final int FILTER_PROPERTY = 4;
    public static final int FLAG_A = 5;
    public static final int FLAG_B = 6;
    public static final int FLAG_C = 7;
    private static final Schema SCHEMA = new Schema(INT, STRING, repeated(ItemEntry::new), message(MatcherItem::new), BOOL, BOOL, BOOL);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new ItemListBuilder();
    }

    public static ItemList getDefaultInstance() {
        return new ItemList();
    }

    public static ItemListBuilder newBuilder() {
        return new ItemListBuilder();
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

    public String getValue() {
        return getString(NAME);
    }

    public List<ItemEntry> getEntryList() {
        return getList(ENTRIES);
    }

    public int getEntryCount() {
        return count(ENTRIES);
    }

    public int getItemCount() {
        return count(ENTRIES);
    }

    public ItemEntry getItem(int index) {
        return this.<ItemEntry>getList(ENTRIES).get(index);
    }

    public boolean hasFilterProperty() {
        return has(FILTER_PROPERTY);
    }

    public MatcherItem getFilterProperty() {
        return (MatcherItem) getMessage(FILTER_PROPERTY);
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

    public static void setValue(ItemList message, String name) {
        message.set(NAME, name);
    }

    public static void addItem(ItemList message, int index, ItemEntry entry) {
        if (entry == null) {
            throw new NullPointerException();
        }
        message.mutableList(ENTRIES).add(index, entry);
    }
}
