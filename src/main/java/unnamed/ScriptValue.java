package unnamed;

/** A named group of a {@link PropertyMap}'s functions, as {@link ScriptMethod}. */
public final class ScriptValue extends ScriptMethod {
    public ScriptValue(PropertyMap owner, String name) {
        super(owner, name);
    }
}
