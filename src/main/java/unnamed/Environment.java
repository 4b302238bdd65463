package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A scope of variables with the operation providers that evaluate instructions. */
public final class Environment implements Evaluator {
    public final List<AbstractProvider> providers;
    public final Map<String, JsValue> variables = new HashMap<>();

    public Environment(List<AbstractProvider> providers) {
        this.providers = providers;
    }

    @Override
    public JsValue evaluate(JsValue expression) {
        if (!(expression instanceof FunctionValue)) {
            return expression;
        }
        FunctionValue instruction = (FunctionValue) expression;
        Operation operation = ValueConversions.parseStatusCode(instruction.operation);
        for (AbstractProvider provider : providers) {
            if (provider.registeredNames.contains(operation)) {
                return provider.create(instruction.operation, this, new ArrayList<>(instruction.arguments));
            }
        }
        throw new IllegalArgumentException("No provider for " + operation);
    }

    @Override
    public boolean hasVariable(String name) {
        return variables.containsKey(name);
    }

    @Override
    public JsValue getVariable(String name) {
        JsValue value = variables.get(name);
        return value != null ? value : JsValue.UNDEFINED;
    }

    @Override
    public void defineVariable(String name, JsValue value) {
        variables.put(name, value);
    }

    @Override
    public void declareVariable(String name, JsValue value) {
        variables.put(name, value);
    }

    @Override
    public void assignVariable(String name, JsValue value) {
        variables.put(name, value);
    }
}
