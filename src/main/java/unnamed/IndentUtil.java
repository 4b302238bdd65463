/*
 * Appends a repeated text unit to a builder, with a separator between units but none after the
 * last.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class IndentUtil {
    public static final String[] EMPTY_STRINGS = new String[0];

    public static void appendIndent(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xp~"));
            // For count 3 this gives unit, separator, unit, separator, unit; a zero or negative
            // count appends nothing.
            if (i < count - 1) {
                sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"));
            }
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
}
