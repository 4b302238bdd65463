/*
 * Builds one flag once at class load through FlagBuilder on a cached URI, passing true to
 * createFlag, and getValue unboxes whatever that flag currently returns.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class BooleanFlagOn implements BooleanFlagSource {
    public static final BaseConverter flag = new FlagBuilder(UriCache.getCachedUri(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy"))).build().createFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsx}"), true);

    @Override
    public final boolean getValue() {
        return (Boolean) flag.get();
    }
}
