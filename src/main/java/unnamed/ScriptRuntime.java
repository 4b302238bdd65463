package unnamed;

import java.util.Arrays;

/**
 * Runs scripts: a global scope whose instructions the operator providers evaluate, with the
 * host's functions registered as global variables.
 */
public class ScriptRuntime {
    public final Environment environment =
            new Environment(Arrays.asList(new OperatorFunctions(), new ComparisonOperators()));

    public void register(String name, ScriptObject function) {
        environment.defineVariable(name, function);
    }
}
