/*
 * Forwards every content change notification to the callback's onChanged and ignores selfChange,
 * while the given handler decides which thread delivers it.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {

  public final SettingsCallback callback;

  public SettingsObserver(SettingsCallback callback, Handler handler) {
    super(handler);
    this.callback = callback;
  }

  @Override
  public final void onChange(boolean selfChange) {
    callback.onChanged();
  }
}
