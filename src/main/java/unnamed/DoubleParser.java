package unnamed;

import com.fenrevan.mename.DebugLog;
import com.telnenor.security.StringDecrypter;

/**
 * Converter that parses its String input into a Double.
 */
public final class DoubleParser extends BaseConverter {

    @Override
    public final Object convert(Object o) {
        Double value = null;
        try {
            // Only malformed text is caught; null input (NullPointerException) and non-String
            // input (ClassCastException) propagate.
            value = Double.parseDouble((String) o);
        } catch (NumberFormatException ignored) {
            String str = super.getName();
            String traceMessage = StringDecrypter.decrypt("}|{{\u007f")+str+StringDecrypter.decrypt("{y")+(String) o;
            DebugLog.log(StringDecrypter.decrypt("}|qxs"),traceMessage);
        }
        // Malformed text yields null, not the default value.
        return value;
    }

    public DoubleParser(FlagBuilder flagBuilder, String str, Double defaultValue, boolean flag) {
        super(flagBuilder, StringDecrypter.decrypt("}~ux\u007f"), defaultValue, true, null);
    }
}
