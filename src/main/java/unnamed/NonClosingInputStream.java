package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A filter {@link InputStream} whose {@link #close()} does nothing,
 * so the underlying stream stays open.
 */
public class NonClosingInputStream extends FilterInputStream {

  /**
   * Reads still pass through. Whoever opened the wrapped stream remains responsible for closing
   * it.
   */
  public NonClosingInputStream(InputStream stream) {
    super(stream);
  }

  @Override
  public void close() throws IOException {
    // No-op: the underlying stream stays open.
  }
}
