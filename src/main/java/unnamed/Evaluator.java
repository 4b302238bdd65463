package unnamed;

/** Evaluates script expressions in a scope of variables. */
public interface Evaluator {
    /** An instruction's result; any other value stands for itself. */
    JsValue evaluate(JsValue expression);

    boolean hasVariable(String name);

    /** The variable's value, undefined when there is none. */
    JsValue getVariable(String name);

    /** Defines the variable in this scope, replacing one there. */
    void defineVariable(String name, JsValue value);

    /** Declares the variable in this scope. */
    void declareVariable(String name, JsValue value);

    /** Sets an existing variable where it is defined. */
    void assignVariable(String name, JsValue value);

    default JsValue getValue(String name) {
        return getVariable(name);
    }

    /** Sets the variable where it is defined, else defines it here. */
    default void setValue(String name, JsValue value) {
        if (hasVariable(name)) {
            assignVariable(name, value);
        } else {
            defineVariable(name, value);
        }
    }
}
