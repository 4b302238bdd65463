package unnamed;

/** A value with how it is kept: whether it is cached, its kind, its scope, and optional parts. */
public abstract class AbstractFlagValue {
    public final boolean cached;
    public final int kind;
    public final int scope;
    public final Object key;
    public final Object defaultValue;
    public final Object options;

    protected AbstractFlagValue(boolean cached, int kind, int scope, Object key, Object defaultValue, Object options) {
        this.cached = cached;
        this.kind = kind;
        this.scope = scope;
        this.key = key;
        this.defaultValue = defaultValue;
        this.options = options;
    }

    public abstract Object getValue();
}
