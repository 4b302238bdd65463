package unnamed;

import android.content.res.Configuration;

public interface ConfigurationObservable {
  /**
   * Registers an observer to receive Android Configuration changes.
   */
  void addOnConfigurationChangedListener(ChangeListener<Configuration> observer);

  void removeOnConfigurationChangedListener(ChangeListener<Configuration> observer);
}
