package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A function of a {@link PropertyMap}: evaluates its arguments and delivers them to the map's
 * scope callback in one call (argument count, first argument's text, the others' texts), with the
 * two flags it was made with.
 */
public final class ScriptFunction extends ScriptObject {
    public final PropertyMap owner;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ScriptFunction(PropertyMap owner, boolean firstFlag, boolean secondFlag) {
        super(owner.getName());
        this.owner = owner;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public JsValue call(Evaluator evaluator, List arguments) {
        String first = "";
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < arguments.size(); i++) {
            String text = evaluator.evaluate((JsValue) arguments.get(i)).asString();
            if (i == 0) {
                first = text;
            } else {
                rest.add(text);
            }
        }
        PropertyMap.getScope(owner).onResult(arguments.size(), first, rest, firstFlag, secondFlag);
        return JsValue.UNDEFINED;
    }
}
