package unnamed;

/** The flags of FeatureFlags, one getter each, with the constant alwaysEnabled. */
public interface FeatureFlagProvider {
    boolean alwaysEnabled();

    boolean isNFlagEnabled();

    boolean isOFlagEnabled();

    boolean isPFlagEnabled();

    boolean isQFlagEnabled();

    boolean isRFlagEnabled();

    boolean isSFlagEnabled();

    boolean isWFlagEnabled();

    boolean isXFlagEnabled();

    boolean isZzbFlagEnabled();

    boolean isZzcFlagEnabled();

    boolean isZzhFlagEnabled();

    boolean isZziFlagEnabled();

    boolean isZzjFlagEnabled();

    boolean isZzkFlagEnabled();
}
