package unnamed;

/** The four flags of DefaultFeatureFlagSet, with the constant alwaysTrue. */
public interface FeatureFlagSet {
    boolean alwaysTrue();

    boolean isFirstFlagEnabled();

    boolean isSecondFlagEnabled();

    boolean isThirdFlagEnabled();

    boolean isFourthFlagEnabled();
}
