package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class DefaultFlagSet implements FlagSet {
    public static final BaseConverter flagA;

    static {
        // All four flags come from one builder at class load. The second arguments are their
        // defaults: 0, true, false and 0.
        final FlagBuilder flagBuilder = new FlagBuilder(UriCache.getCachedUri(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy"))).withDefaults();
        flagA = flagBuilder.getLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv{|"), 0L);
        flagB = flagBuilder.getBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv{s"), true);
        flagC = flagBuilder.getBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsxs"), false);
        flagD = flagBuilder.getLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv{r"), 0L);
    }

    public static final BaseConverter flagB;
    public static final BaseConverter flagC;
    public static final BaseConverter flagD;

    /**
     * Depends only on flagC, which defaults to false. The cast assumes get returns a Boolean.
     */
    @Override
    public boolean isEnabled() {
        return (Boolean) DefaultFlagSet.flagC.get();
    }
}
