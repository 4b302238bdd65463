/*
 * Feature source that also exposes its features as a set of auth schemes.
 */
package unnamed;

import java.util.Set;

public interface FeatureSet extends FeatureSource {
    Set<AuthScheme> getFeatures();
}
