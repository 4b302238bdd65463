package unnamed;

import java.util.List;

/** A named group of a {@link PropertyMap}'s functions; calling the group itself does nothing. */
public class ScriptMethod extends ScriptObject {
    public final PropertyMap owner;

    public ScriptMethod(PropertyMap owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public JsValue call(Evaluator evaluator, List arguments) {
        return JsValue.UNDEFINED;
    }
}
