/*
 * Resolves a script function call by name. A name bound in the container must be a ScriptObject,
 * which is called with the evaluator and the arguments. Otherwise one built-in name is handled:
 * its argument count is checked against 1, its argument is evaluated, and it reports as TRUE_VALUE
 * or FALSE_VALUE whether the container holds the resulting string. Any other name, or a bound
 * value that is not a ScriptObject, throws IllegalArgumentException.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScriptFunctions {
    public static JsValue callFunction(Container targetContext, JsValue functionLite, Evaluator evaluator, List args) {
        // Container bindings are checked first, so a binding with the built-in's name shadows the
        // built-in.
        if (targetContext.contains(functionLite.stringValue())) {
            JsValue target = targetContext.lookup(functionLite.stringValue());
            if (target instanceof ScriptObject) {
                return ((ScriptObject) target).call(evaluator, args);
            }
            throw new IllegalArgumentException(String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z\u007fy"), functionLite.stringValue()));
        }
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z\u007fx").equals(functionLite.stringValue())) {
            ValueConversions.checkArgCount(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z\u007fx"), 1, args);
            if (targetContext.contains(evaluator.evaluate((JsValue) args.get(0)).stringValue())) {
                return JsValue.TRUE_VALUE;
            }
            return JsValue.FALSE_VALUE;
        }
        throw new IllegalArgumentException(String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z\u007f\u007f"), functionLite.stringValue()));
    }

    /**
     * Wraps the iterator of the map's key set view in a ScriptKeyIterator.
     */
    public static Iterator keyIterator(Map map) {
        return new ScriptKeyIterator(map.keySet().iterator());
    }
}
