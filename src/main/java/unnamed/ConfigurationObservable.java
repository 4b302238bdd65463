/*
 * Lets callers register and unregister consumers that receive a Configuration when it changes.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationObservable {
  void addOnConfigurationChangedListener(Consumer<Configuration> observer);

  void removeOnConfigurationChangedListener(Consumer<Configuration> observer);
}
