package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * A value of the script interpreter. The callers name each operation under two or three names;
 * the defaults join them in a ring, so a value class implements one name of each ring.
 */
public interface JsValue {
    JsValue UNDEFINED = new SymbolValue();
    JsValue NULL = new ObjectValue();
    JsValue TRUE = new JsBoolean(true);
    JsValue FALSE = new JsBoolean(false);
    JsValue TRUE_VALUE = TRUE;
    JsValue FALSE_VALUE = FALSE;
    JsValue EMPTY_STRING = new StringValue("");

    /** The value's string form. */
    default String asString() {
        return toNumberString();
    }

    default String toNumberString() {
        return stringValue();
    }

    default String stringValue() {
        return asString();
    }

    /** The value's number form (NaN when it has none). */
    default Double toNumber() {
        return asNumber();
    }

    default Double asNumber() {
        return numberValue();
    }

    default Double numberValue() {
        return toNumber();
    }

    /** The value's truth. */
    default Boolean toBoolean() {
        return asBoolean();
    }

    default Boolean asBoolean() {
        return toBoolean();
    }

    /** Immutable values and shared containers hand themselves back. */
    default JsValue copy() {
        return this;
    }

    default JsValue getSelf() {
        return this;
    }

    /** The keys a for-in loop walks, as string values. */
    default Iterator propertyIterator() {
        return entryIterator();
    }

    default Iterator entryIterator() {
        return (Iterator) keys();
    }

    /** The keys: an iterator, or the list of names of a plain object. */
    default Object keys() {
        return propertyIterator();
    }

    /** Calls the value's method of that name with the unevaluated arguments. */
    default JsValue invokeMethod(String name, Evaluator evaluator, List arguments) {
        return callMethod(name, evaluator, arguments);
    }

    default JsValue callMethod(String name, Evaluator evaluator, List arguments) {
        return invoke(name, evaluator, arguments);
    }

    default JsValue invoke(String name, Evaluator evaluator, List arguments) {
        return invokeMethod(name, evaluator, arguments);
    }
}
