/*
 * A Closeable whose constructor, obtain and close all do nothing. obtain ignores both arguments
 * and always returns the shared NOOP instance.
 */
package unnamed;

import java.io.Closeable;

/** A {@link Closeable} whose close does nothing. */
public final class SharedCloseable implements Closeable {

  public static final SharedCloseable NOOP = new SharedCloseable(false, null);

  public SharedCloseable(boolean releaseOnClose, ReleaseListener listener) {

  }

  public static SharedCloseable obtain(boolean releaseOnClose, SharedResource resource) {
    return NOOP;
  }

  @Override
  public final void close() {

  }
}
