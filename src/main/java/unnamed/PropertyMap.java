/*
 * Script object whose constructor fills its properties map with a function, a method object and a
 * value object, and gives the latter two a nested function stored under the same key as the first
 * entry. The ProgramLogListener scope stays reachable through the static getScope, and calling the
 * object as a function always yields undefined.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.List;
import java.util.Map;

public final class PropertyMap extends ScriptObject {

    public final ProgramLogListener scope;

    public PropertyMap(final ProgramLogListener scope) {
        super(StringDecrypter.decrypt("~xq~r"));
        this.scope = scope;
        Map properties = this.properties;
        properties.put(StringDecrypter.decrypt("~~z\u007f"), new ScriptFunction(this, false, true));
        properties.put(StringDecrypter.decrypt("~~vz~"), new ScriptMethod(this, StringDecrypter.decrypt("~~vz~")));
        ((ScriptObject) properties.get(StringDecrypter.decrypt("~~vz~"))).set(StringDecrypter.decrypt("~~z\u007f"), new ScriptFunction(this, true, true));
        properties.put(StringDecrypter.decrypt("}|sys"), new ScriptValue(this, StringDecrypter.decrypt("}|sys")));
        ((ScriptObject) properties.get(StringDecrypter.decrypt("}|sys"))).set(StringDecrypter.decrypt("~~z\u007f"), new ScriptFunction(this, false, false));
    }

    public static ProgramLogListener getScope(PropertyMap propertyMap) {
        return propertyMap.scope;
    }

    @Override
    public final JsValue call(Evaluator evaluator, List list) {
        return JsValue.UNDEFINED;
    }
}
