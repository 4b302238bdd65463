/*
 * Script function taking a name and a default: it looks the name up through its ValueLookup and
 * returns the found string, or the default when the lookup gives null.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public final class LookupFunction extends ScriptObject {
    public final ValueLookup lookup;

    public LookupFunction(Environment env,
                          String scriptName,
                          ValueLookup lookup) {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp\u007f~"));
        this.lookup = lookup;
    }

    @Override
    public final JsValue call(Evaluator eval, List arguments) {
        ValueConversions.checkArgCount(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp\u007f~"), 2, arguments);
        // resolve all evaluation first:
        final JsValue name = eval.evaluate((JsValue) arguments.get(0));
        final JsValue defaultValue = eval.evaluate((JsValue) arguments.get(1));

        String nameJs = name.stringValue();
        String sysProp = lookup.get(nameJs);
        JsValue result = (sysProp == null) ? defaultValue : new StringValue(sysProp);

        return result;
    }
}
