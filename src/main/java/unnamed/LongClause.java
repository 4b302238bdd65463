package unnamed;

import java.util.List;

/** The values of one sequence filter of an audience: the filter id and the times it matched. */
public final class LongClause extends WireMessage {
    public static final int FIELD_ID = 1;
    public static final int VALUES = 2;
    private static final Schema SCHEMA = new Schema(INT, LONG_LIST);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    public static LongClause getDefaultInstance() {
        return new LongClause();
    }

    public boolean hasCount() {
        return has(FIELD_ID);
    }

    public int getFieldId() {
        return getInt(FIELD_ID);
    }

    public int getCount() {
        return count(VALUES);
    }

    public Long getValueAt(int index) {
        return this.<Long>getList(VALUES).get(index);
    }

    public List<Long> getValuesList() {
        return getList(VALUES);
    }
}
