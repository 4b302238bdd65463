/*
 * Declares four process-wide flags, built once in the static block from one derived FlagBuilder.
 * The long flag is exposed through the Clock interface.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public final class ConfigFlags implements Clock {
    public static final BaseConverter flagOne;
    public static final BaseConverter flagTwo;
    public static final BaseConverter flagThree;

    public static final BaseConverter durationFlag;

    static {
        // All four flags come from this single derived builder, so they share its cached URI; each
        // key is the string returned by StringDecrypter.decrypt.
        FlagBuilder cachedUri = new FlagBuilder(UriCache.getCachedUri(StringDecrypter.decrypt("}~uxy"))).derive();
        flagOne = cachedUri.createBoolean(StringDecrypter.decrypt("~ywxx"), true);
        flagTwo = cachedUri.createBoolean(StringDecrypter.decrypt("~ywx\u007f"), true);
        flagThree = cachedUri.createBoolean(StringDecrypter.decrypt("~ywx~"), true);
        durationFlag = cachedUri.createLong(StringDecrypter.decrypt("}rsyz"), 203600L);
    }

    @Override
    public final long nowNanos() {
        // Returns the configured flag value, not a time reading; the cast and unboxing need get to
        // yield a non-null Long.
        return (Long) durationFlag.get();
    }
}
