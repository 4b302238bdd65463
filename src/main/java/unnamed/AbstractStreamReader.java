/*
 * Base for readers whose subclasses supply readInt; onBytesRead is an optional no-op hook, and
 * toString reports the runtime class name.
 */
package unnamed;

import android.os.StrictMode;

import java.io.IOException;

public abstract class AbstractStreamReader {

  public abstract int readInt(String s, int i, StrictMode.ThreadPolicy threadPolicy) throws IOException;

  /** Does nothing by default. */
  public void onBytesRead(int advance) throws IOException {}

  @Override
  public String toString() {
    return getClass().getName();
  }
}
