/*
 * Builds one process-wide registry of typed settings at class load: each register call makes a
 * ConfigHolder from a key, a default value, a resolved value and an optional ValueProvider, and
 * appends it to a single synchronized list. The keys of the first group are decrypted with
 * StringDecrypter while the class initializes, and the later groups use plain string keys. The
 * list fills in source order: first the static block, then the field initializers after it.
 * getSettings hands that same list to callers, and loadOverrides reads a map of override values
 * from a ContentConfigCache reached through the app's content resolver.
 */
package unnamed;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members, so nothing needs an instance; merely touching any field runs the
 * whole static initialization, including every decrypt call below.
 */
public final class CacheSettings {
  /**
   * Must stay declared above the static block: Java runs static initializers in textual order, and
   * register adds to this list, so moving it lower would leave it null when the first register
   * call runs. It holds raw ConfigHolder entries in creation order.
   */
  public static final List settingList = Collections.synchronizedList(new ArrayList<>());
  /**
   * Wrapped in Collections.synchronizedSet so single add and contains calls from different threads
   * lock on the set; register in this class never writes to it.
   */
  public static final Set settingKeys = Collections.synchronizedSet(new HashSet<>());

  /**
   * Blank static finals like this one must each be assigned exactly once in the static block, so
   * adding a field here without a matching register call there stops compilation.
   */
  public static final ConfigHolder tenSecondSetting;
  public static final ConfigHolder oneDaySetting;
  /**
   * The one setting in the block whose default and resolved values differ; see its register call.
   */
  public static final ConfigHolder dayHourSetting;

  public static final ConfigHolder stringSettingF;
  public static final ConfigHolder stringSettingG;

  public static final ConfigHolder hundredSetting;
  public static final ConfigHolder sixtyFiveKSetting;
  public static final ConfigHolder sixtyFiveKSettingJ;

  public static final ConfigHolder thousandSetting;
  public static final ConfigHolder hundredThousandSetting;
  public static final ConfigHolder thousandSettingM;
  public static final ConfigHolder fiftyThousandSetting;
  public static final ConfigHolder tenThousandSetting;
  public static final ConfigHolder tenSetting;
  public static final ConfigHolder hundredThousandSettingQ;

  public static final ConfigHolder stringSettingR;

  public static final ConfigHolder twelveHourSetting;
  public static final ConfigHolder hourSettingT;
  public static final ConfigHolder hourSettingU;

  public static final ConfigHolder tenSecondSettingV;
  public static final ConfigHolder oneSecondSetting;
  public static final ConfigHolder halfSecondSetting;
  public static final ConfigHolder oneMinuteSetting;
  public static final ConfigHolder oneDaySettingZ;
  public static final ConfigHolder oneWeekSetting;
  public static final ConfigHolder fifteenSecondSetting;
  public static final ConfigHolder thirtyMinuteSetting;

  public static final ConfigHolder sixSetting;
  public static final ConfigHolder fourWeekSetting;
  public static final ConfigHolder fourSetting;

  public static final ConfigHolder twoHundredSetting;
  public static final ConfigHolder twentyFiveSetting;
  public static final ConfigHolder fiveHundredSetting;
  public static final ConfigHolder twentyFiveSettingJ;
  public static final ConfigHolder fiveSecondSetting;

  /**
   * Booleans in this run of fields share the two boxed constants boolV and boolV1 made in the
   * static block, so their default and resolved values are the same object.
   */
  public static final ConfigHolder falseSettingL;

  public static final ConfigHolder stringSettingM;

  /**
   * The three negative settings hold three different boxed types, Long, Integer and Double, which
   * a reader of the holder must expect when it casts the value.
   */
  public static final ConfigHolder minusOneSetting;
  public static final ConfigHolder minusTwoSetting;
  public static final ConfigHolder minusThreeSetting;

  public static final ConfigHolder fiftySetting;
  public static final ConfigHolder hundredSettingR;
  public static final ConfigHolder oneWeekSettingS;
  public static final ConfigHolder twoHourSetting;
  public static final ConfigHolder trueSettingU;
  /**
   * Registered with false for both values and no provider.
   */
  public static final ConfigHolder nullSettingV;
  public static final ConfigHolder falseSettingW;
  public static final ConfigHolder falseSettingX;
  public static final ConfigHolder falseSettingY;
  public static final ConfigHolder trueSettingZ;
  public static final ConfigHolder falseSettingA0;
  public static final ConfigHolder falseSettingB0;
  public static final ConfigHolder falseSettingC0;
  public static final ConfigHolder falseSettingD0;
  public static final ConfigHolder trueSettingE0;
  public static final ConfigHolder trueSettingF0;
  public static final ConfigHolder falseSettingG0;
  /**
   * Holds an Integer default of 203600, the only value of that size in the block.
   */
  public static final ConfigHolder largeSettingH0;
  public static final ConfigHolder falseSettingI0;
  public static final ConfigHolder falseSettingJ0;
  public static final ConfigHolder trueSettingK0;
  public static final ConfigHolder trueSettingL0;
  public static final ConfigHolder trueSettingM0;
  public static final ConfigHolder trueSettingN0;
  public static final ConfigHolder trueSettingO0;
  public static final ConfigHolder trueSettingP0;
  public static final ConfigHolder trueSettingQ0;
  public static final ConfigHolder trueSettingR0;
  public static final ConfigHolder trueSettingS0;
  public static final ConfigHolder trueSettingT0;
  public static final ConfigHolder trueSettingU0;
  public static final ConfigHolder trueSettingV0;
  public static final ConfigHolder trueSettingW0;
  public static final ConfigHolder trueSettingX0;
  public static final ConfigHolder trueSettingY0;
  public static final ConfigHolder trueSettingZ0;
  public static final ConfigHolder falseSettingAA0;
  public static final ConfigHolder falseSettingBB0;
  public static final ConfigHolder trueSettingCC0;
  public static final ConfigHolder trueSettingDD0;
  public static final ConfigHolder trueSettingEE0;
  public static final ConfigHolder trueSettingFF0;
  public static final ConfigHolder trueSettingGG0;
  public static final ConfigHolder trueSettingHH0;
  public static final ConfigHolder falseSettingII0;
  public static final ConfigHolder trueSettingJJ0;

  // Settings of the engine's upload pipeline (AppEventPipeline). No flag provides them and the
  // code names no key or default for them: each answers its default here (a per-app config
  // value still overrides it through AppSettings). The upload and config addresses are empty, so
  // nothing is sent until a setting points them at a server.
  public static final ConfigHolder TRACKING_TOKEN_ENABLED;
  public static final ConfigHolder TOKEN_REFRESH_ENABLED;
  public static final ConfigHolder TOKEN_TTL;
  public static final ConfigHolder STITCHING_TOKEN_ENABLED;
  public static final ConfigHolder AD_ID_REPORTING_CHECK;
  public static final ConfigHolder ALLOWED_EVENTS_ENABLED;
  public static final ConfigHolder ALLOWED_EVENTS_CLEAR;
  public static final ConfigHolder CONFIG_TAGS_ENABLED;
  public static final ConfigHolder REDACTION_ENABLED;
  public static final ConfigHolder TRUNCATION_ENABLED;
  public static final ConfigHolder USER_PROPERTY_REMOVAL_ENABLED;
  public static final ConfigHolder VALUE_CLEARING_ENABLED;
  public static final ConfigHolder EXTRA_VALUE_CLEARING_ENABLED;
  public static final ConfigHolder EVENT_PARAMS_FLAG;
  public static final ConfigHolder CONFIG_SCHEME;
  public static final ConfigHolder CONFIG_AUTHORITY;
  public static final ConfigHolder OMIT_INSTANCE_ID;
  public static final ConfigHolder CONDITIONAL_FETCH_ENABLED;
  public static final ConfigHolder CONFIG_HEADER_FLAG;
  /**
   * Holds a String default, and it is empty.
   */
  public static final ConfigHolder remoteSetting;
  public static final ConfigHolder uploadSubdomainFlag;
  public static final ConfigHolder bundleFieldFlag;
  public static final ConfigHolder bundleHashFlag;
  public static final ConfigHolder installUpdateCheck;
  /**
   * The numeric pipeline defaults repeat the numbers of decrypted-key settings, such as 10, 100,
   * 65536, 3,600,000, 43,200,000, 6, 15,000, 1,800,000 and 500, but they live in separate holders,
   * so changing one setting leaves its twin alone.
   */
  public static final ConfigHolder maxCleanupRounds;
  public static final ConfigHolder maxBundlesPerBatch;
  public static final ConfigHolder maxBatchSizeBytes;
  public static final ConfigHolder uploadInterval;
  public static final ConfigHolder uploadIntervalWithKey;
  public static final ConfigHolder uploadIntervalDefault;
  public static final ConfigHolder uploadIntervalIdle;
  public static final ConfigHolder maxBackoffSteps;
  public static final ConfigHolder backoffBase;
  public static final ConfigHolder minRetryInterval;
  public static final ConfigHolder minimumDelay;
  public static final ConfigHolder RESETTABLE_ID_ENABLED;
  public static final ConfigHolder DEBUG_APP;
  public static final ConfigHolder DEVICE_ID_PROPERTY_ENABLED;
  public static final ConfigHolder SAMPLING_ENABLED;

  // Settings of the wire-message helpers (ProtoUtils) and of the one-event upload (EventBatchCallable).
  // Like the pipeline's above, no flag provides them and the code names no key or default:
  // each answers its default, off.
  public static final ConfigHolder uploadLabelSetting;
  public static final ConfigHolder parcelableArraySetting;
  public static final ConfigHolder UPLOAD_FLAG;
  public static final ConfigHolder IDENTIFIER_FLAG;
  public static final ConfigHolder LABEL_FLAG;
  public static final ConfigHolder OVERRIDE_FLAG;

  static {
    // One boxed Long is shared as both values here and again by tenSecondSettingV, so both holders
    // point at the same object.
    final Long longV = 10000L;
    // If any StringDecrypter.decrypt call throws here, class initialization fails with
    // ExceptionInInitializerError, and each later use of the class throws NoClassDefFoundError, so
    // every setting becomes unreachable, not just this one.
    tenSecondSetting = register(StringDecrypter.decrypt("}rs|x"), longV, longV, TenSecondSettingProvider.INSTANCE);

    final Long longV1 = 86400000L;
    oneDaySetting = register(StringDecrypter.decrypt("}rs|\u007f"), longV1, longV1, OneDaySettingProvider.INSTANCE);

    final Long longV2 = 3600000L;
    // Passes longV1 (86,400,000, that is 24 × 3,600,000) as the default but longV2 (3,600,000) as
    // the resolved value, so the two values of this holder differ by a factor of 24.
    dayHourSetting = register(StringDecrypter.decrypt("}rs|~"), longV1, longV2, DayHourSettingProvider.INSTANCE);

    // The string default is itself decrypted, so its value exists only after this call runs during
    // class load.
    final String stringV = StringDecrypter.decrypt("ysq");
    stringSettingF = register(StringDecrypter.decrypt("}rs|}"), stringV, stringV, StringSettingFProvider.INSTANCE);

    final String stringV1 = StringDecrypter.decrypt("}rs|s");
    stringSettingG = register(StringDecrypter.decrypt("}rs||"), stringV1, stringV1, StringSettingGProvider.INSTANCE);

    final Integer intV = 100;
    hundredSetting = register(StringDecrypter.decrypt("}rs|r"), intV, intV, HundredSettingProvider.INSTANCE);

    // 65,536 is 2^16; the same boxed Integer serves both sixtyFiveK settings.
    final Integer intV2 = 65536;
    sixtyFiveKSetting = register(StringDecrypter.decrypt("}rs}{"), intV2, intV2, SixtyFiveKSettingProvider.INSTANCE);
    sixtyFiveKSettingJ = register(StringDecrypter.decrypt("}rs}z"), intV2, intV2, SixtyFiveKSettingJProvider.INSTANCE);

    final Integer intV3 = 1000;
    thousandSetting = register(StringDecrypter.decrypt("}rs}y"), intV3, intV3, ThousandSettingProvider.INSTANCE);

    final Integer intV4 = 100000;
    hundredThousandSetting = register(StringDecrypter.decrypt("}rs}x"), intV4, intV4, HundredThousandSettingProvider.INSTANCE);

    // Reuses intV3 (1000) from thousandSetting, so that line must stay above this one.
    thousandSettingM = register(StringDecrypter.decrypt("}rs}\u007f"), intV3, intV3, IntFlagSupplier.INSTANCE);

    final Integer intV5 = 50000;
    fiftyThousandSetting = register(StringDecrypter.decrypt("}rs}~"), intV5, intV5, FiftyThousandSettingProvider.INSTANCE);

    final Integer intV6 = 10000;
    tenThousandSetting = register(StringDecrypter.decrypt("}rs}}"), intV6, intV6, TenThousandSettingProvider.INSTANCE);

    final Integer intV7 = 10;
    tenSetting = register(StringDecrypter.decrypt("}rs}|"), intV7, intV7, TenSettingProvider.INSTANCE);

    // Reuses intV4 (100,000) declared for hundredThousandSetting above.
    hundredThousandSettingQ = register(StringDecrypter.decrypt("}rs}s"), intV4, intV4, HundredThousandSettingQProvider.INSTANCE);

    final String stringV2 = StringDecrypter.decrypt("}rs~{");
    stringSettingR = register(StringDecrypter.decrypt("}rs}r"), stringV2, stringV2, StringSettingRProvider.INSTANCE);

    // 43,200,000 is 12 × 3,600,000, twelve of the units longV2 holds.
    final Long longV3 = 43200000L;
    twelveHourSetting = register(StringDecrypter.decrypt("}rs~z"), longV3, longV3, ServiceSupplier.INSTANCE);

    // Both hour settings reuse longV2, which the dayHourSetting step must have declared first.
    hourSettingT = register(StringDecrypter.decrypt("}rs~y"), longV2, longV2, HourSettingTProvider.INSTANCE);
    hourSettingU = register(StringDecrypter.decrypt("}rs~x"), longV2, longV2, HourSettingUProvider.INSTANCE);

    // Reuses longV from the very first setting rather than boxing 10,000 again.
    tenSecondSettingV = register(StringDecrypter.decrypt("}rs~\u007f"), longV, longV, TenSecondSettingVProvider.INSTANCE);

    final Long longV4 = 1000L;
    oneSecondSetting = register(StringDecrypter.decrypt("}rs~~"), longV4, longV4, OneSecondSettingProvider.INSTANCE);

    final Long longV5 = 500L;
    // 500 is the smallest positive Long default among the decrypted-key settings.
    halfSecondSetting = register(StringDecrypter.decrypt("}rs~}"), longV5, longV5, DefaultValueSupplier.INSTANCE);

    final Long longV6 = 60000L;
    oneMinuteSetting = register(StringDecrypter.decrypt("}rs~|"), longV6, longV6, OneMinuteSettingProvider.INSTANCE);
    oneDaySettingZ = register(StringDecrypter.decrypt("}rs~s"), longV1, longV1, OneDaySettingZProvider.INSTANCE);

    // 604,800,000 is 7 × 86,400,000, and oneWeekSettingS reuses this same boxed Long later.
    final Long longV7 = 604800000L;
    oneWeekSetting = register(StringDecrypter.decrypt("}rs~r"), longV7, longV7, OneWeekSettingProvider.INSTANCE);

    final Long longV8 = 15000L;
    fifteenSecondSetting = register(StringDecrypter.decrypt("}rs\u007f{"), longV8, longV8, FifteenSecondSettingProvider.INSTANCE);

    final Long longV9 = 1800000L;
    thirtyMinuteSetting = register(StringDecrypter.decrypt("}rs\u007fz"), longV9, longV9, ThirtyMinuteSettingProvider.INSTANCE);

    final Integer intV8 = 6;
    sixSetting = register(StringDecrypter.decrypt("}rs\u007fy"), intV8, intV8, SixSettingProvider.INSTANCE);

    // The L suffix is required: 2,419,200,000 (4 × 604,800,000) is larger than Integer.MAX_VALUE,
    // 2,147,483,647, so an int literal would not compile.
    final Long longV10 = 2419200000L;
    fourWeekSetting = register(StringDecrypter.decrypt("}rs\u007fx"), longV10, longV10, FourWeekSettingProvider.INSTANCE);

    final Integer intV9 = 4;
    fourSetting = register(StringDecrypter.decrypt("}rs\u007f\u007f"), intV9, intV9, FourSettingProvider.INSTANCE);

    final Integer intV10 = 200;
    twoHundredSetting = register(StringDecrypter.decrypt("}rs\u007f~"), intV10, intV10, TwoHundredSettingProvider.INSTANCE);

    final Integer intV11 = 25;
    // This setting and the two after it pass null where the others pass a provider singleton, so
    // their values come only from what ConfigHolder does with its defaults.
    twentyFiveSetting = register(StringDecrypter.decrypt("}rs\u007f}"), intV11, intV11, null);

    final Integer intV12 = 500;
    fiveHundredSetting = register(StringDecrypter.decrypt("}rs\u007f|"), intV12, intV12, null);
    // Shares intV11 (25) with twentyFiveSetting, so the two holders point at one boxed Integer.
    twentyFiveSettingJ = register(StringDecrypter.decrypt("}rs\u007fs"), intV11, intV11, null);

    final Long longV11 = 5000L;
    fiveSecondSetting = register(StringDecrypter.decrypt("}rs\u007fr"), longV11, longV11, FiveSecondSettingProvider.INSTANCE);

    // Boolean.FALSE is a shared constant, so every false setting below refers to the same object.
    final Boolean boolV = Boolean.FALSE;
    falseSettingL = register(StringDecrypter.decrypt("}~uxx"), boolV, boolV, FalseSettingLProvider.INSTANCE);

    final String stringV3 = StringDecrypter.decrypt("}~uxs");
    stringSettingM = register(StringDecrypter.decrypt("}~ux|"), stringV3, stringV3, StringSettingMProvider.INSTANCE);

    // Stays a Long only because of the L suffix; writing -1 would box to Integer and change the
    // type the holder stores.
    final Long longV12 = -1L;
    minusOneSetting = register(StringDecrypter.decrypt("}~ux}"), longV12, longV12, MinusOneSettingProvider.INSTANCE);

    final Integer intV13 = -2;
    minusTwoSetting = register(StringDecrypter.decrypt("}~ux~"), intV13, intV13, MinusTwoSettingProvider.INSTANCE);

    final Double doubleV = -3.0;
    // The one Double default in the class; -3.0 boxes to Double, not Integer.
    minusThreeSetting = register(StringDecrypter.decrypt("}~ux\u007f"), doubleV, doubleV, MinusThreeSettingProvider.INSTANCE);

    final Integer intV14 = 50;
    // Boxes 50 as an Integer, one of the few defaults in the block made only for this setting.
    fiftySetting = register(StringDecrypter.decrypt("}rsx{"), intV14, intV14, ProcessUptimeSupplier.INSTANCE);

    // Reuses intV (100) from hundredSetting, so its declaration must stay above.
    hundredSettingR = register(StringDecrypter.decrypt("}rsxz"), intV, intV, HundredSettingRProvider.INSTANCE);
    oneWeekSettingS = register(StringDecrypter.decrypt("}rsxy"), longV7, longV7, OneWeekSettingSProvider.INSTANCE);

    final Long longV13 = 7200000L;
    // 7,200,000 is 2 × 3,600,000, twice longV2.
    twoHourSetting = register(StringDecrypter.decrypt("}rsxx"), longV13, longV13, TwoHourSettingProvider.INSTANCE);

    // boolV1 is Boolean.TRUE; the true settings from here on share it.
    final Boolean boolV1 = Boolean.TRUE;
    trueSettingU = register(StringDecrypter.decrypt("}rsx\u007f"), boolV1, boolV1, TrueSettingUProvider.INSTANCE);
    // Registers false for both values and passes no provider.
    nullSettingV = register(StringDecrypter.decrypt("}rsx~"), boolV, boolV, null);
    falseSettingW = register(StringDecrypter.decrypt("}}q{x"), boolV, boolV, FalseSettingWProvider.INSTANCE);
    falseSettingX = register(StringDecrypter.decrypt("}}q{y"), boolV, boolV, FalseSettingXProvider.INSTANCE);
    falseSettingY = register(StringDecrypter.decrypt("}}q{\u007f"), boolV, boolV, FalseSettingYProvider.INSTANCE);
    trueSettingZ = register(StringDecrypter.decrypt("}rsx}"), boolV1, boolV1, TrueSettingZProvider.INSTANCE);
    falseSettingA0 = register(StringDecrypter.decrypt("}rsx|"), boolV, boolV, FsValueSupplier.INSTANCE);
    falseSettingB0 = register(StringDecrypter.decrypt("}rsxs"), boolV, boolV, FalseSettingB0Provider.INSTANCE);
    falseSettingC0 = register(StringDecrypter.decrypt("}~{\u007fz"), boolV, boolV, FalseSettingC0Provider.INSTANCE);
    falseSettingD0 = register(StringDecrypter.decrypt("}rsxr"), boolV, boolV, FalseSettingD0Provider.INSTANCE);
    trueSettingE0 = register(StringDecrypter.decrypt("}sv~y"), boolV1, boolV1, TrueSettingE0Provider.INSTANCE);
    trueSettingF0 = register(StringDecrypter.decrypt("}rsy{"), boolV1, boolV1, TrueSettingF0Provider.INSTANCE);
    falseSettingG0 = register(StringDecrypter.decrypt("}sqtx"), boolV, boolV, FalseSettingG0Provider.INSTANCE);

    // 203,600 fits well within Integer range, so no suffix is needed.
    final Integer intV15 = 203600;
    largeSettingH0 = register(StringDecrypter.decrypt("}rsyz"), intV15, intV15, LargeSettingH0Provider.INSTANCE);

    falseSettingI0 = register(StringDecrypter.decrypt("}rsyy"), boolV, boolV, FalseSettingI0Provider.INSTANCE);
    falseSettingJ0 = register(StringDecrypter.decrypt("}s{\u007fr"), boolV, boolV, FalseSettingJ0Provider.INSTANCE);
    trueSettingK0 = register(StringDecrypter.decrypt("}swzs"), boolV1, boolV1, TrueSettingK0Provider.INSTANCE);
    trueSettingL0 = register(StringDecrypter.decrypt("}rsyx"), boolV1, boolV1, TrueSettingL0Provider.INSTANCE);
    trueSettingM0 = register(StringDecrypter.decrypt("}|tt|"), boolV1, boolV1, TrueSettingM0Provider.INSTANCE);
    trueSettingN0 = register(StringDecrypter.decrypt("}rsy\u007f"), boolV1, boolV1, TrueSettingN0Provider.INSTANCE);
    trueSettingO0 = register(StringDecrypter.decrypt("}rsy~"), boolV1, boolV1, TrueSettingO0Provider.INSTANCE);
    trueSettingP0 = register(StringDecrypter.decrypt("}rsy}"), boolV1, boolV1, TrueSettingP0Provider.INSTANCE);
    trueSettingQ0 = register(StringDecrypter.decrypt("}rsy|"), boolV1, boolV1, ErValueSupplier.INSTANCE);
    trueSettingR0 = register(StringDecrypter.decrypt("}rsys"), boolV1, boolV1, TrueSettingR0Provider.INSTANCE);
    trueSettingS0 = register(StringDecrypter.decrypt("}rsyr"), boolV1, boolV1, TrueSettingS0Provider.INSTANCE);
    trueSettingT0 = register(StringDecrypter.decrypt("}spyr"), boolV1, boolV1, TrueSettingT0Provider.INSTANCE);
    trueSettingU0 = register(StringDecrypter.decrypt("}spyx"), boolV1, boolV1, TrueSettingU0Provider.INSTANCE);
    trueSettingV0 = register(StringDecrypter.decrypt("}spzy"), boolV1, boolV1, TrueSettingV0Provider.INSTANCE);
    trueSettingW0 = register(StringDecrypter.decrypt("}spzx"), boolV1, boolV1, TrueSettingW0Provider.INSTANCE);
    trueSettingX0 = register(StringDecrypter.decrypt("}spy\u007f"), boolV1, boolV1, TrueSettingX0Provider.INSTANCE);
    trueSettingY0 = register(StringDecrypter.decrypt("}spz\u007f"), boolV1, boolV1, TrueSettingY0Provider.INSTANCE);
    trueSettingZ0 = register(StringDecrypter.decrypt("}spys"), boolV1, boolV1, TrueSettingZ0Provider.INSTANCE);
    falseSettingAA0 = register(StringDecrypter.decrypt("}rsz{"), boolV, boolV, FalseSettingAA0Provider.INSTANCE);
    falseSettingBB0 = register(StringDecrypter.decrypt("}rszz"), boolV, boolV, FalseSettingBB0Provider.INSTANCE);
    trueSettingCC0 = register(StringDecrypter.decrypt("}spyz"), boolV1, boolV1, TrueSettingCC0Provider.INSTANCE);
    trueSettingDD0 = register(StringDecrypter.decrypt("}spy|"), boolV1, boolV1, FlagsSupplier.INSTANCE);
    trueSettingEE0 = register(StringDecrypter.decrypt("}spy}"), boolV1, boolV1, TrueSettingEE0Provider.INSTANCE);
    trueSettingFF0 = register(StringDecrypter.decrypt("}spy~"), boolV1, boolV1, TrueSettingFF0Provider.INSTANCE);
    trueSettingGG0 = register(StringDecrypter.decrypt("}spyy"), boolV1, boolV1, TrueSettingGG0Provider.INSTANCE);
    trueSettingHH0 = register(StringDecrypter.decrypt("}spz{"), boolV1, boolV1, TrueSettingHH0Provider.INSTANCE);
    falseSettingII0 = register(StringDecrypter.decrypt("}spzz"), boolV, boolV, FalseSettingII0Provider.INSTANCE);
    // Last setting with a decrypted key; the groups after it use plain string keys.
    trueSettingJJ0 = register(StringDecrypter.decrypt("}rszy"), boolV1, boolV1, DefaultSupplier.INSTANCE);

    // The upload pipeline's settings, in the order of the declarations above.
    TRACKING_TOKEN_ENABLED = register("tracking_token_enabled", Boolean.FALSE, Boolean.FALSE, null);
    TOKEN_REFRESH_ENABLED = register("token_refresh_enabled", Boolean.FALSE, Boolean.FALSE, null);
    // The L suffix makes 1,800,000 (30 × 60,000) box to Long, matching the type of
    // thirtyMinuteSetting's value.
    TOKEN_TTL = register("token_ttl", 1800000L, 1800000L, null);
    STITCHING_TOKEN_ENABLED = register("stitching_token_enabled", Boolean.FALSE, Boolean.FALSE, null);
    AD_ID_REPORTING_CHECK = register("ad_id_reporting_check", Boolean.FALSE, Boolean.FALSE, null);
    ALLOWED_EVENTS_ENABLED = register("allowed_events_enabled", Boolean.FALSE, Boolean.FALSE, null);
    ALLOWED_EVENTS_CLEAR = register("allowed_events_clear", Boolean.FALSE, Boolean.FALSE, null);
    CONFIG_TAGS_ENABLED = register("config_tags_enabled", Boolean.FALSE, Boolean.FALSE, null);
    REDACTION_ENABLED = register("redaction_enabled", Boolean.FALSE, Boolean.FALSE, null);
    TRUNCATION_ENABLED = register("truncation_enabled", Boolean.FALSE, Boolean.FALSE, null);
    USER_PROPERTY_REMOVAL_ENABLED = register("user_property_removal_enabled", Boolean.FALSE, Boolean.FALSE, null);
    VALUE_CLEARING_ENABLED = register("value_clearing_enabled", Boolean.FALSE, Boolean.FALSE, null);
    EXTRA_VALUE_CLEARING_ENABLED = register("extra_value_clearing_enabled", Boolean.FALSE, Boolean.FALSE, null);
    EVENT_PARAMS_FLAG = register("event_params_flag", Boolean.FALSE, Boolean.FALSE, null);
    // The only non-empty string default among the pipeline settings.
    CONFIG_SCHEME = register("config_scheme", "https", "https", null);
    CONFIG_AUTHORITY = register("config_authority", "", "", null);
    OMIT_INSTANCE_ID = register("omit_instance_id", Boolean.FALSE, Boolean.FALSE, null);
    CONDITIONAL_FETCH_ENABLED = register("conditional_fetch_enabled", Boolean.FALSE, Boolean.FALSE, null);
    CONFIG_HEADER_FLAG = register("config_header_flag", Boolean.FALSE, Boolean.FALSE, null);
    remoteSetting = register("remote_setting", "", "", null);
    uploadSubdomainFlag = register("upload_subdomain_flag", Boolean.FALSE, Boolean.FALSE, null);
    bundleFieldFlag = register("bundle_field_flag", Boolean.FALSE, Boolean.FALSE, null);
    bundleHashFlag = register("bundle_hash_flag", Boolean.FALSE, Boolean.FALSE, null);
    installUpdateCheck = register("install_update_check", Boolean.FALSE, Boolean.FALSE, null);
    // An unsuffixed literal, so 10 boxes to Integer, while the interval literals below carry L and
    // box to Long.
    maxCleanupRounds = register("max_cleanup_rounds", 10, 10, null);
    maxBundlesPerBatch = register("max_bundles_per_batch", 100, 100, null);
    // 65,536 here matches maxBatchSizeBytes to the decrypted-key 65,536 settings by value only.
    maxBatchSizeBytes = register("max_batch_size_bytes", 65536, 65536, null);
    uploadInterval = register("upload_interval", 3600000L, 3600000L, null);
    // 10,000 ms-scale values like this and 3,600,000 below share no object with the static-block
    // twins; Long.valueOf caches only -128 to 127, so each literal here boxes to its own Long.
    uploadIntervalWithKey = register("upload_interval_with_key", 10000L, 10000L, null);
    uploadIntervalDefault = register("upload_interval_default", 3600000L, 3600000L, null);
    // 43,200,000 is 12 × 3,600,000, twelve times uploadInterval.
    uploadIntervalIdle = register("upload_interval_idle", 43200000L, 43200000L, null);
    maxBackoffSteps = register("max_backoff_steps", 6, 6, null);
    // 15,000 as a Long, the same number fifteenSecondSetting holds.
    backoffBase = register("backoff_base", 15000L, 15000L, null);
    minRetryInterval = register("min_retry_interval", 1800000L, 1800000L, null);
    minimumDelay = register("minimum_delay", 500L, 500L, null);
    // One of only two pipeline settings that default to true; SAMPLING_ENABLED is the other.
    RESETTABLE_ID_ENABLED = register("resettable_id_enabled", Boolean.TRUE, Boolean.TRUE, null);
    DEBUG_APP = register("debug_app", "", "", null);
    DEVICE_ID_PROPERTY_ENABLED = register("device_id_property_enabled", Boolean.FALSE, Boolean.FALSE, null);
    SAMPLING_ENABLED = register("sampling_enabled", Boolean.TRUE, Boolean.TRUE, null);

    // The wire-message helpers' and the one-event upload's settings.
    uploadLabelSetting = register("upload_label_printed", Boolean.FALSE, Boolean.FALSE, null);
    // Field names and keys differ in this group, for example UPLOAD_FLAG is keyed
    // single_event_upload_enabled, so a lookup by key must use the string, not the field name.
    parcelableArraySetting = register("parcelable_array_params", Boolean.FALSE, Boolean.FALSE, null);
    UPLOAD_FLAG = register("single_event_upload_enabled", Boolean.FALSE, Boolean.FALSE, null);
    IDENTIFIER_FLAG = register("identifier_needs_app_consent", Boolean.FALSE, Boolean.FALSE, null);
    LABEL_FLAG = register("upload_label_enabled", Boolean.FALSE, Boolean.FALSE, null);
    // The last setting created inside the static block; the field initializers below run after it.
    OVERRIDE_FLAG = register("upload_config_edits_enabled", Boolean.FALSE, Boolean.FALSE, null);
  }

  // Creates a setting and records it in the shared list of all settings.
  public static ConfigHolder register(
      String key, Object defaultValue, Object resolvedValue, ValueProvider provider) {
    // The fifth constructor argument is always null from this method, so every setting created
    // here gets the same value for it.
    ConfigHolder setting = new ConfigHolder(key, defaultValue, resolvedValue, provider, null);
    // Appends after construction, so a constructor that throws leaves the list unchanged; nothing
    // checks for duplicates, so registering a key twice adds two separate entries.
    settingList.add(setting);
    // Returns the same holder it added, so the field and the list entry are one object.
    return setting;
  }

  // Reads the override values through the content resolver; empty when none are available.
  public static Map loadOverrides(Context context) {
    // The URI comes from UriCache for a decrypted name, and BaseConverter::onContentChange is
    // handed over as the callback for content changes; getInstance may return null, which the next
    // line handles.
    ContentConfigCache loadedOverrides = ContentConfigCache.getInstance(context.getContentResolver(),
        UriCache.getCachedUri(StringDecrypter.decrypt("}~uxy")), BaseConverter::onContentChange);
    // Collections.emptyMap() is immutable, so a caller that tries to put into the result throws
    // UnsupportedOperationException when no cache was found.
    return loadedOverrides == null ? Collections.emptyMap() : loadedOverrides.getValues();
  }

  /**
   * Returns the live synchronized list, not a copy; per the Collections.synchronizedList contract,
   * a caller iterating it must hold the list's lock to avoid ConcurrentModificationException while
   * another thread registers.
   */
  public static List getSettings() {
    return settingList;
  }

  // Settings of the event controller, session tracker, service client, app info collector and
  // advertising id cache. No flag provides them and the code names no key or default for
  // them: each answers its default here (a per-app config value still overrides it through
  // AppSettings). The switches are off; the service needs no minimum version, and the advertising
  // id is kept for an hour.
  public static final ConfigHolder SESSION_RESET = register("session_reset", Boolean.FALSE, Boolean.FALSE, null);
  /**
   * These field initializers run after the static block, so their holders are appended at the end
   * of settingList, in the textual order shown.
   */
  public static final ConfigHolder CONFIG_RESET = register("config_reset", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder EVENT_DEDUP = register("event_dedup", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder SCREEN_PARAMS = register("screen_params", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder CONSENT_TASK = register("consent_task", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder markNewActivitySession = register("mark_new_activity_session", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder clearSessionStoreOnStart = register("clear_session_store_on_start", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder logSessionKeyOnStart = register("log_session_key_on_start", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder fixedIdFlag = register("fixed_id_flag", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder skipClassLookup = register("skip_class_lookup", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder uniqueIdGeneration = register("unique_id_generation", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder randomIdCollection = register("random_id_collection", Boolean.FALSE, Boolean.FALSE, null);
  /**
   * Defaults to 0 as an Integer, so any non-negative version passes a minimum check against it.
   */
  public static final ConfigHolder minServiceVersion = register("min_service_version", 0, 0, null);
  /**
   * 3,600,000 here is boxed to Long by the L suffix and held apart from the other hour-valued
   * settings.
   */
  public static final ConfigHolder adIdCacheDuration = register("ad_id_cache_duration", 3600000L, 3600000L, null);

  // Settings of the event store, config store and manager. No flag provides them and the first
  // commit names no key or default for them: each answers its default here (a per-app config value
  // still overrides it through AppSettings). The switches are off; stale rows are deleted at most
  // once a day; no app asks for the test answer of a deferred deep link.
  public static final ConfigHolder COLLECT_TAGS = register("collect_config_tags", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder STORE_CONFIG_ORIGIN = register("store_config_origin", Boolean.FALSE, Boolean.FALSE, null);
  /**
   * This field and idsFlag below are keyed read_stitching_token and clear_allowed_events, names
   * unlike their fields, so a lookup must use the key string.
   */
  public static final ConfigHolder profileFlag = register("read_stitching_token", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder idsFlag = register("clear_allowed_events", Boolean.FALSE, Boolean.FALSE, null);
  public static final ConfigHolder classLoadCheck = register("class_load_check", Boolean.FALSE, Boolean.FALSE, null);
  /**
   * 86,400,000 is 24 × 3,600,000, the same number oneDaySetting holds, in a separate holder.
   */
  public static final ConfigHolder cleanupInterval = register("stale_row_delete_interval", 86400000L, 86400000L, null);
  /**
   * The last setting registered, so it ends settingList; its default is an empty String.
   */
  public static final ConfigHolder DEEP_LINK_TEST_APP = register("deep_link_test_app", "", "", null);
}
