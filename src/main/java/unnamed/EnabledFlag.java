/*
 * Reports a boolean feature state by reading one static flag, built when the class is first
 * loaded.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class EnabledFlag implements FlagSource {
    public static final BaseConverter FLAG = new FlagBuilder(UriCache.getCachedUri(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy")))
            .build().flag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsx\u007f"), true);

    @Override
    public final boolean isEnabled() {
        Object v = FLAG.value();
        // The cast assumes the flag value is a Boolean: another type throws ClassCastException and
        // null throws on unboxing.
        return (Boolean) v;
    }
}
