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

    /** Evaluates the program's statements once, in order; a failing statement fails the load. */
    public void load(Program program) throws ScriptException {
        try {
            for (ProgramValue statement : program.getStatements()) {
                environment.evaluate(statement.toJsValue());
            }
        } catch (RuntimeException e) {
            throw new ScriptException("Program failed to load", e);
        }
    }
}
