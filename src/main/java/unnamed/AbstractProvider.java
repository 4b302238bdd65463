/*
 * Base for providers whose create turns a string, an Evaluator and argument values into a JsValue;
 * registered names sit in one list reachable through both fields.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractProvider {
    public final List registeredNames = new ArrayList();
    public final List supportedOperations = registeredNames;

    public abstract JsValue create(String str, Evaluator runtimeContext, List<JsValue> list);

    /**
     * Never returns: throws UnsupportedOperationException when the parsed name is registered, else
     * IllegalArgumentException.
     */
    public final JsValue ensureAbsent(String str) {
        if (this.registeredNames.contains(ValueConversions.parseStatusCode(str))) {
            String name = String.valueOf(str);
            throw new UnsupportedOperationException(StringDecrypter.decrypt("~suxz").concat(name));
        }
        String message = StringDecrypter.decrypt("~xz{}");
        throw new IllegalArgumentException(message);
    }
}
