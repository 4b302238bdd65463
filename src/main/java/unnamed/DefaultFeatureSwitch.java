package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class DefaultFeatureSwitch implements FeatureSwitch {

    public static final BaseConverter primaryFlag;
    static {
        // Both flags are built once, when the class loads.
        final FlagBuilder builder = new FlagBuilder(UriCache.getCachedUri(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy"))).withDefaults();
        primaryFlag = builder.createFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}swz|"), true);
        // Assigning a static final before its declaration line is legal inside a static
        // initializer.
        secondaryFlag = builder.createFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}swzs"), true);
    }

    public static final BaseConverter secondaryFlag;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        // Only secondaryFlag decides; unboxing throws if the value is null or not a Boolean.
        return (Boolean) secondaryFlag.getValue();
    }

}
