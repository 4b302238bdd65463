package unnamed;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

public final class ContextKeyProvider implements ValueFactory<String> {
    public final ValueProvider<Context> contextProvider;

    public ContextKeyProvider(ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextKeyProvider create(ValueProvider<Context> contextProvider) {
        return new ContextKeyProvider(contextProvider);
    }

    public static String buildKey(Context context) {
        // ContextModule must supply a non-null value; otherwise checkNotNull fails here.
        return ProvidesChecks.checkNotNull(ContextModule.provideValue(context), StringDecrypter.decrypt("}~u||"));
    }

    @Override
    public String get() {
        // The key is rebuilt from the current context on every call, so nothing is cached.
        return buildKey(this.contextProvider.get());
    }
}
