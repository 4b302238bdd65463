package unnamed;

import java.util.List;

/**
 * An unevaluated instruction: an operation's code and its argument expressions. Evaluating it
 * hands the arguments, still unevaluated, to the provider of the operation.
 */
public final class FunctionValue implements JsValue {
    public final String operation;
    public final List<JsValue> arguments;

    public FunctionValue(String operation, List<JsValue> arguments) {
        this.operation = operation;
        this.arguments = arguments;
    }

    @Override
    public String asString() {
        return operation + arguments;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.TRUE;
    }
}
