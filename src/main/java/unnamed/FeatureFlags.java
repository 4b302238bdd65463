/*
 * Creates fifteen flags from one FlagBuilder bound to a cached URI: fourteen boolean and one long.
 * Each boolean flag is exposed through a FeatureFlagProvider getter that casts and unboxes its
 * current value. All flags are built in the static initializer, so every field is set before any
 * getter can run. The long flag has no getter in this class, and alwaysEnabled reads no flag at
 * all.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class FeatureFlags implements FeatureFlagProvider {
    /**
     * The one flag made with createLongFlag, with default 0; none of the getters below read it.
     */
    public static final BaseConverter sampleIntervalFlag;
    public static final BaseConverter zzbFlag;
    public static final BaseConverter wFlag;
    public static final BaseConverter qFlag;
    public static final BaseConverter xFlag;
    public static final BaseConverter nFlag;
    public static final BaseConverter oFlag;
    public static final BaseConverter pFlag;
    public static final BaseConverter rFlag;
    public static final BaseConverter sFlag;
    public static final BaseConverter zzcFlag;
    public static final BaseConverter zzhFlag;
    public static final BaseConverter zziFlag;
    public static final BaseConverter zzjFlag;
    public static final BaseConverter zzkFlag;

    @Override
    public final boolean alwaysEnabled() {
        // Constant true, with no flag lookup.
        return true;
    }

    @Override
    public final boolean isNFlagEnabled() {
        // The cast relies on nFlag having been made with createBooleanFlag. Each call goes through
        // get() again, and this class keeps no copy of the value; the other flag getters follow
        // the same pattern.
        return ((Boolean) nFlag.get()).booleanValue();
    }

    @Override
    public final boolean isOFlagEnabled() {
        return ((Boolean) oFlag.get()).booleanValue();
    }

    @Override
    public final boolean isPFlagEnabled() {
        return ((Boolean) pFlag.get()).booleanValue();
    }

    @Override
    public final boolean isQFlagEnabled() {
        return ((Boolean) qFlag.get()).booleanValue();
    }

    @Override
    public final boolean isRFlagEnabled() {
        return ((Boolean) rFlag.get()).booleanValue();
    }

    @Override
    public final boolean isSFlagEnabled() {
        return ((Boolean) sFlag.get()).booleanValue();
    }

    @Override
    public final boolean isWFlagEnabled() {
        return ((Boolean) wFlag.get()).booleanValue();
    }

    @Override
    public final boolean isXFlagEnabled() {
        return ((Boolean) xFlag.get()).booleanValue();
    }

    @Override
    public final boolean isZzbFlagEnabled() {
        return ((Boolean) zzbFlag.get()).booleanValue();
    }

    @Override
    public final boolean isZzcFlagEnabled() {
        return ((Boolean) zzcFlag.get()).booleanValue();
    }

    @Override
    public final boolean isZzhFlagEnabled() {
        return ((Boolean) zzhFlag.get()).booleanValue();
    }

    @Override
    public final boolean isZziFlagEnabled() {
        return ((Boolean) zziFlag.get()).booleanValue();
    }

    @Override
    public final boolean isZzjFlagEnabled() {
        return ((Boolean) zzjFlag.get()).booleanValue();
    }

    @Override
    public final boolean isZzkFlagEnabled() {
        return ((Boolean) zzkFlag.get()).booleanValue();
    }

    static {
        // withDefaults and withOverrides are applied before any flag is created, so every flag
        // below comes from the builder they return and shares its URI source.
        final FlagBuilder rawConverter = new FlagBuilder(UriCache.getCachedUri(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy"))).withDefaults().withOverrides();
        // Each call takes a key and a default value; every boolean flag defaults to true except
        // qFlag.
        zzbFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spyz"), true);
        zzcFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spyy"), true);
        nFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spyx"), true);
        oFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spy\u007f"), true);
        wFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spy~"), true);
        pFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spy}"), true);
        zzhFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spy|"), true);
        zziFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spys"), true);
        zzjFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spyr"), true);
        zzkFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spz{"), true);
        // The only boolean flag whose default is false, so its getter differs from the rest
        // whenever the default applies.
        qFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spzz"), false);
        xFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spzy"), true);
        rFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spzx"), true);
        sFlag = rawConverter.createBooleanFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spz\u007f"), true);
        sampleIntervalFlag = rawConverter.createLongFlag(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}spz~"), 0L);
    }
}
