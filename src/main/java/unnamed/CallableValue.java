package unnamed;

import java.util.List;

/** A script value that can be called as a function with its unevaluated arguments. */
public interface CallableValue extends JsValue {
    JsValue call(Evaluator evaluator, List arguments);
}
