package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A plain script object: named properties in the order they were first set. */
public final class JsObject implements JsValue, Container {
    public final Map<String, JsValue> properties = new LinkedHashMap<>();

    @Override
    public JsValue get(String name) {
        JsValue value = properties.get(name);
        return value != null ? value : JsValue.UNDEFINED;
    }

    /** Setting null removes the property. */
    @Override
    public void set(String name, JsValue value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    @Override
    public boolean has(String name) {
        return properties.containsKey(name);
    }

    /** The property names. */
    @Override
    public List<String> keys() {
        return new ArrayList<>(properties.keySet());
    }

    @Override
    public Iterator propertyIterator() {
        return ScriptFunctions.keyIterator(properties);
    }

    /** A method is a property holding a function. */
    @Override
    public JsValue invokeMethod(String name, Evaluator evaluator, List arguments) {
        return ScriptFunctions.callFunction(this, new StringValue(name), evaluator, arguments);
    }

    @Override
    public String asString() {
        return "[object Object]";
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
