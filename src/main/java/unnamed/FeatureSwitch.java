/*
 * Lets callers ask separately whether a feature is supported and whether it is enabled.
 */
package unnamed;

public interface FeatureSwitch {

    public boolean isSupported();

    public boolean isEnabled();

}
