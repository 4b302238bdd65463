package unnamed;

import android.content.ContentResolver;
import android.content.Context;

/**
 * One feature flag: a name, a default value, and the source it is read from (the local override
 * file when the builder reads it, else the content provider behind the builder's URI). The
 * value is read again only after the shared version counter moves on, which
 * {@link #onContentChange()} does when a source reports a change.
 */
public abstract class BaseConverter {
    // Bumped on every source change; a flag whose cached version is older reads its sources again.
    public static volatile int counter;
    public static volatile Context context;
    public static final Object lock = new Object();

    public final FlagBuilder builder;
    public final String name;
    public final Object defaultValue;
    public final boolean allowOverrides;
    private volatile int cachedVersion = -1;
    private volatile Object cachedValue;

    protected BaseConverter(FlagBuilder builder, String name, Object defaultValue, boolean allowOverrides, Object unused) {
        if (builder.uri == null) {
            throw new IllegalArgumentException("A flag needs a content URI");
        }
        this.builder = builder;
        this.name = name;
        this.defaultValue = defaultValue;
        this.allowOverrides = allowOverrides;
    }

    /** Turns the raw text of a source into the flag's type; null when the text is not usable. */
    public abstract Object convert(Object raw);

    /** Sets the context the sources are read through; later calls with another context reset every flag. */
    public static void init(Context newContext) {
        synchronized (lock) {
            Context appContext = newContext.getApplicationContext();
            if (appContext == null) {
                appContext = newContext;
            }
            if (context != appContext) {
                ContentConfigCache.clearAll();
                LocalPropertiesLoader.cachedProperties = null;
                context = appContext;
                counter++;
            }
        }
    }

    /** Marks every flag as stale, so the next read goes to the sources again. */
    public static void onContentChange() {
        synchronized (lock) {
            counter++;
        }
    }

    public final String getKey() {
        return name;
    }

    public final String getName() {
        return name;
    }

    public final Object get() {
        int version = counter;
        if (cachedVersion < version) {
            synchronized (this) {
                if (cachedVersion < version) {
                    cachedValue = read();
                    cachedVersion = version;
                }
            }
        }
        return cachedValue;
    }

    public final Object value() {
        return get();
    }

    public final Object getValue() {
        return get();
    }

    public final Object b() {
        return get();
    }

    private Object read() {
        Context ctx = context;
        if (ctx == null) {
            throw new IllegalStateException("Must call BaseConverter.init() first");
        }
        if (builder.useOverrides && allowOverrides) {
            OptionalValue overrides = LocalPropertiesLoader.load(ctx);
            if (overrides.isPresent()) {
                String raw = ((LocalProperties) overrides.get()).get(builder.uri.toString(), getKey());
                if (raw != null) {
                    Object parsed = convert(raw);
                    return parsed != null ? parsed : defaultValue;
                }
            }
        }
        ContentResolver resolver = ctx.getContentResolver();
        Object value = null;
        ContentConfigCache source = ContentConfigCache.getInstance(resolver, builder.uri, BaseConverter::onContentChange);
        if (source != null) {
            Object raw = source.getValues().get(getKey());
            if (raw != null) {
                value = convert(raw);
            }
        }
        return value != null ? value : defaultValue;
    }
}
