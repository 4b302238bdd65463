/*
 * Provides a named script value backed by a property map. get, set, has and keys all read or write
 * that map, with absent names reading as UNDEFINED. invoke answers one reserved method name with
 * the object's name and otherwise calls the named property as a function. Equality and hashing
 * depend on the name alone, and subclasses supply call.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A mutable object containing properties that can be retrieved and set.
 */
public abstract class ScriptObject implements CallableValue, Container {
    public final String name;
    /**
     * Within this class the map is filled only through set, which never stores null.
     */
    public final Map properties = new HashMap();

    public ScriptObject(String name) {
        this.name = name;
    }

    public abstract JsValue call(Evaluator context, List arguments);

    @Override
    public final JsValue invoke(String name, Evaluator context, List arguments) {
        // A call with the reserved name returns the object's name as a StringValue instead of
        // looking up a property.
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxz").equals(name)) {
            // Return name of the object
            return new StringValue(getName());
        }

        // Invoke property as function
        return ScriptFunctions.callFunction(this, new StringValue(name), context, arguments);
    }

    @Override
    public final JsValue get(String name) {
        if (properties.containsKey(name)) {
            return ((JsValue) properties.get(name));
        } else {
            return JsValue.UNDEFINED;
        }
    }

    @Override
    public final void set(String name, JsValue value) {
        // Passing null deletes the property, so a later get returns UNDEFINED and has returns
        // false.
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    @Override
    public final boolean has(String key) {
        return properties.containsKey(key);
    }

    public final String getName() {
        return name;
    }

    @Override
    public JsValue getSelf() {
        return this;
    }

    @Override
    public final Iterator keys() {
        return ScriptFunctions.keyIterator(properties);
    }

    @Override
    public final String asString() {
        return getName();
    }

    @Override
    public final Double asNumber() {
        // These conversions ignore the properties: as a number the object is always NaN.
        return Double.NaN;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    /**
     * hashCode and equals use only the name, so two different objects with the same name are
     * equal. An object with a null name hashes to 0 and equals only itself.
     */
    @Override
    public final int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ScriptObject)) {
            return false;
        }

        ScriptObject that = ((ScriptObject) object);
        return name != null && name.equals(that.name);
    }

}
