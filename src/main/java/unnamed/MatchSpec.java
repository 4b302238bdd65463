package unnamed;

import java.util.List;

/** A string filter: how to compare (1 regular expression, 2 begins with, 3 ends with, 4 contains, 5 exact, 6 in list), the expression, case sensitivity and the list. */
public final class MatchSpec extends WireMessage {
    public static final int TYPE = 1;
    public static final int TEXT = 2;
    public static final int FLAG = 3;
    public static final int ITEMS = 4;
    private static final Schema SCHEMA = new Schema(INT, STRING, BOOL, STRING_LIST);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    public static MatchSpec getDefaultInstance() {
        return new MatchSpec();
    }

    public boolean hasType() {
        return has(TYPE);
    }

    public int getType() {
        return getInt(TYPE);
    }

    public boolean hasText() {
        return has(TEXT);
    }

    public String getText() {
        return getString(TEXT);
    }

    public boolean hasFlag() {
        return has(FLAG);
    }

    public boolean getFlag() {
        return getBool(FLAG);
    }

    public int getItemCount() {
        return count(ITEMS);
    }

    public List<String> getItemList() {
        return getList(ITEMS);
    }
}
