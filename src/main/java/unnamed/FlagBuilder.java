package unnamed;

import android.net.Uri;

/**
 * Makes flags that read one content URI; a key the URI lacks takes the flag's default. The builder
 * is immutable: each option returns a new one. withOverrides() lets the local override file win
 * over the URI.
 */
public final class FlagBuilder {
    public final Uri uri;
    public final boolean useOverrides;

    public FlagBuilder(Uri uri) {
        this(uri, false);
    }

    private FlagBuilder(Uri uri, boolean useOverrides) {
        this.uri = uri;
        this.useOverrides = useOverrides;
    }

    public FlagBuilder build() {
        return new FlagBuilder(uri, useOverrides);
    }

    public FlagBuilder derive() {
        return build();
    }

    public FlagBuilder withDefaults() {
        return build();
    }

    public FlagBuilder withOverrides() {
        return new FlagBuilder(uri, true);
    }

    public BaseConverter createFlag(String name, boolean defaultValue) {
        return new BooleanParser(this, name, defaultValue, true);
    }

    public BaseConverter flag(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public BaseConverter defineBoolean(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public BaseConverter getBoolean(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public BaseConverter createBoolean(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public BaseConverter createBooleanFlag(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public BaseConverter getLong(String name, long defaultValue) {
        return new LongParser(this, name, defaultValue);
    }

    public BaseConverter createLong(String name, long defaultValue) {
        return getLong(name, defaultValue);
    }

    public BaseConverter createLongFlag(String name, long defaultValue) {
        return getLong(name, defaultValue);
    }

    /** Integer flags: text that is not a whole number yields null, and so the default. */
    static final class LongParser extends BaseConverter {
        LongParser(FlagBuilder builder, String name, Long defaultValue) {
            super(builder, name, defaultValue, true, null);
        }

        @Override
        public Object convert(Object raw) {
            try {
                return Long.parseLong((String) raw);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
