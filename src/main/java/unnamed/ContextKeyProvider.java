/*
 * Supplies a String built from a Context: get takes the Context from the held provider and passes
 * it to buildKey, which asks ContextModule for the value and runs it through Checks.checkNotNull
 * with a decrypted message.
 */
package unnamed;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

public final class ContextKeyProvider implements Factory<String> {
    public final Provider<Context> contextProvider;

    public ContextKeyProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextKeyProvider create(Provider<Context> contextProvider) {
        return new ContextKeyProvider(contextProvider);
    }

    public static String buildKey(Context context) {
        return Checks.checkNotNull(ContextModule.provideValue(context), StringDecrypter.decrypt("}~u||"));
    }

    @Override
    public String get() {
        return buildKey(this.contextProvider.get());
    }
}
