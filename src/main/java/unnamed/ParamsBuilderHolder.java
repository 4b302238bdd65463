/*
 * Turns a ParamBuilder's key-value map into two strings, one holding each key with its value and
 * one holding the keys alone, each joined with fixed decoded separators.
 */
package unnamed;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilderHolder {

    public ParamBuilder builder;

    public ParamsBuilderHolder(ParamBuilder builder) {
        this.builder = builder;
    }

    /**
     * @return string[] { strValParams, strKeyParam }
     */
    public String[] buildParamStrings() {
        String strEmpty = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        StringBuffer strValParams = new StringBuffer(strEmpty);
        StringBuffer strKeyParam = new StringBuffer(strEmpty);
        // HashMap iteration order decides the order of the pairs, not the order of add calls.
        for (Map.Entry<String, String> entry : builder.params.entrySet()) {
            String str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{}");
            strValParams.append(entry.getKey()).append(str).append(entry.getValue())
                    .append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{t{"));
            strKeyParam.append(entry.getKey()).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{"));
        }
        // Drops the last character of each built buffer; the emptiness check keeps substring(0,
        // -1) from running on an empty buffer.
        String strValParamsOfBuilder = TextUtils.isEmpty(strValParams) ? strEmpty
                : strValParams.substring(0, strValParams.length() - 1);
        String strKeyParamOfBuilder = TextUtils.isEmpty(strKeyParam) ? strEmpty
                : strKeyParam.substring(0, strKeyParam.length() - 1);
        return new String[]{strValParamsOfBuilder, strKeyParamOfBuilder};
    }

    public static final class ParamBuilder {

        public Map<String, String> params = new HashMap<>(4);

        public ParamBuilder add(String key, String value) {
            // A repeated key replaces the earlier value, and returning this allows chained add
            // calls.
            params.put(key, value);
            return this;
        }

    }

}
