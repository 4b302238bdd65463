package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Four boolean flags built once, when the class is initialised.
 */
public final class DefaultFeatureFlagSet implements FeatureFlagSet {
    public static final BaseConverter firstFlag;
    public static final BaseConverter secondFlag;
    public static final BaseConverter thirdFlag;
    public static final BaseConverter fourthFlag;

    static {
        FlagBuilder flagBuilder = new FlagBuilder(UriCache.getCachedUri(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy")));
        // Defaults are applied before building, and each flag below falls back to true.
        flagBuilder = flagBuilder.withDefaults();
        flagBuilder = flagBuilder.build();
        firstFlag = flagBuilder.flag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsy~"), true);
        secondFlag = flagBuilder.flag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsy\u007f"), true);
        thirdFlag = flagBuilder.flag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsy}"), true);
        fourthFlag = flagBuilder.flag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rsy|"), true);
    }

    @Override
    public final boolean alwaysTrue() {
        return true;
    }

    @Override
    public final boolean isFirstFlagEnabled() {
        // Unboxing throws NullPointerException if the stored value is null; the same holds for the
        // other getters.
        return (Boolean) firstFlag.b();
    }

    @Override
    public final boolean isSecondFlagEnabled() {
        return (Boolean) secondFlag.b();
    }

    @Override
    public final boolean isThirdFlagEnabled() {
        return (Boolean) thirdFlag.b();
    }

    @Override
    public final boolean isFourthFlagEnabled() {
        return (Boolean) fourthFlag.b();
    }
}
