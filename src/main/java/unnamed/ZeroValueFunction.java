/*
 * Script function object whose call returns the number 0.0 whatever the evaluator and arguments
 * are.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public final class ZeroValueFunction extends ScriptObject {
    /**
     * Both constructor arguments are ignored; the super class receives a fixed string.
     */
    public ZeroValueFunction(ScriptRuntime runtime, String decrypt) {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xstr"));
    }

    @Override
    public final JsValue call(Evaluator evaluator, List list) {
        return new DoubleValue(0.0);
    }
}
