package unnamed;

import com.fenrevan.mename.DebugLog;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQL text with positional '?' arguments; bind() can inline integer arguments into the text.
 */
public class SqlQuery {

    public final List<Object> bindArgs;
    public final String sql;

    public SqlQuery(String sql, List<Object> bindArguments) {
        this.sql = sql;
        // A null argument list becomes an empty one, so bindArgs is never null.
        this.bindArgs = bindArguments == null ? new ArrayList<>() : bindArguments;
    }

    // converts keys and non-map values to strings, recursing into nested maps
    public static Map<String, Object> convertMap(Map<Object, Object> original) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<Object, Object> entry : original.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                //noinspection unchecked
                value = convertMap((Map<Object, Object>)value);
            } else {
                value = toStringValue(value);
            }
            // Keys are converted too. Keys with the same string form collide, and the later entry
            // wins.
            copy.put(toStringValue(entry.getKey()), value);
        }
        return copy;
    }

    public static String toStringValue(Object set) {
        if (set == null) {
            return null;
        }
        // A byte array prints as a list of signed ints, e.g. {1, -1} gives "[1, -1]".
        if (set instanceof byte[]) {
            List<Integer> string = new ArrayList<>();
            for (byte value : (byte[]) set) {
                string.add((int)value);
            }
            return string.toString();
        }
        if (set instanceof Map) {
            //noinspection unchecked
            return convertMap((Map<Object, Object>) set).toString();
        }
        return set.toString();
    }

    /**
     * Turns a List of Integers back into a byte[]. Other values pass through unchanged, and null
     * stays null.
     */
    public static Object convertValue(Object s) {
        if (s == null) {
            return null;
        }

        if (DebugConfig.loggingEnabled) {
            String mx = StringDecrypter.decrypt("}~wzy");
            String mC = StringDecrypter.decrypt("}rtu");
            String mr = StringDecrypter.decrypt("}x{}");
            DebugLog.log(mC,mx+s.getClass().getCanonicalName()+ mr+toStringValue(s));
        }

        if (s instanceof List) {
            // Each value keeps only its low 8 bits (255 becomes -1). A non-Integer element throws
            // ClassCastException.
            final List<Integer> list = (List<Integer>) s;
            final byte[] v = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                v[i] = (byte) list.get(i).intValue();
            }

            s = v;
        }
        if (DebugConfig.loggingEnabled) {
            String mx = StringDecrypter.decrypt("}~wzy");
            String mC = StringDecrypter.decrypt("}rtu");
            String mr = StringDecrypter.decrypt("}x{}");
            DebugLog.log(mC,mx+s.getClass().getCanonicalName()+ mr+toStringValue(s));
        }

        return s;
    }

    public List<Object> getBindArgs() {
        return bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public final String[] toStringArray(List<Object> arguments) {
        return toStringList(arguments).toArray(new String[0]);
    }

    /**
     * Arguments go through convertValue, so lists arrive as byte[]. A null list gives an empty
     * array.
     */
    public final Object[] toArgArray(List<Object> arguments) {
        List<Object> list = new ArrayList<>();
        if (arguments != null) {
            for (Object arg : arguments) {
                list.add(convertValue(arg));
            }
        }
        return list.toArray(new Object[0]);
    }

    public Object[] getArgArray() {
        return toArgArray(bindArgs);
    }

    public String[] getStringArgs() {
        return toStringArray(bindArgs);
    }

    /**
     * A null input list gives an empty list; null elements stay null.
     */
    public final List<String> toStringList(List<Object> input) {
        List<String> arguments = new ArrayList<>();
        if (input != null) {
            for (Object input2 : input) {
                String argument = toStringValue(input2);
                arguments.add(argument);
            }
        }
        return arguments;
    }

    /**
     * Inlines Integer and Long arguments into the SQL and keeps the others as arguments, e.g. "a=?
     * AND b=?" with [5, "x"] gives "a=5 AND b=?" with ["x"]. On a numbered placeholder, or a count
     * mismatch, it returns this unchanged.
     */
    public SqlQuery bind() {
        // Nothing to bind when there are no arguments
        if (bindArgs.size() == 0) {
            return this;
        }
        StringBuilder sb = new StringBuilder();
        List<Object> blobs = new ArrayList<>();
        int length = sql.length();
        int bindCount = 0;
        int index = 0;
        for (int i = 0; i < length; i++) {
            char currentChar = sql.charAt(i);
            if (currentChar == '?') {
                // numbered parameters are not supported
                if (i + 1 < length) {
                    if (Character.isDigit(sql.charAt(i + 1))) {
                        return this;
                    }
                }
                bindCount += 1;
                if (index >= bindArgs.size()) {
                    return this;
                }
                Object arg = bindArgs.get(index++);
                // continue skips appending the '?', so the number replaces it; other arguments
                // keep their '?'.
                if (arg instanceof Integer || arg instanceof Long) {
                    sb.append(arg.toString());
                    continue;
                } else {
                    blobs.add(arg);
                }
            }
            sb.append(currentChar);
        }

        // More arguments than placeholders also leaves the query unchanged.
        if (bindCount != bindArgs.size()) {
            return this;
        }

        return new SqlQuery(sb.toString(), blobs);
    }

    @Override
    public String toString() {
        return sql + (bindArgs == null || bindArgs.isEmpty() ? StringDecrypter.decrypt("}x") : (StringDecrypter.decrypt("}x{}") + toStringList(bindArgs)));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SqlQuery) {
            SqlQuery sqlQuery = (SqlQuery) obj;
            if (sql != null) {
                if (!sql.equals(sqlQuery.sql)) {
                    return false;
                }
            } else if (sqlQuery.sql != null) {
                return false;
            }
            if (bindArgs.size() != sqlQuery.bindArgs.size()) {
                return false;
            }
            for (int i = 0; i < bindArgs.size(); i++) {
                Object arg1 = bindArgs.get(i);
                Object arg2 = sqlQuery.bindArgs.get(i);
                // Arrays only compare by identity through equals, so byte[] arguments are compared
                // by content.
                if ((arg1 instanceof byte[]) && (arg2 instanceof byte[])) {
                    if (!Arrays.equals(((byte[]) arg1), ((byte[]) arg2))) {
                        return false;
                    }
                } else {
                    if (arg1 == null ? arg2 != null : !arg1.equals(arg2)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the SQL text; this stays consistent with equals, because equal queries have
        // equal text.
        return sql != null ? sql.hashCode() : 0;
    }
}
