/*
 * Exposes a StreamDecoder as an InputStream. Array reads call decoder.decodeInto, pass each result
 * to countRead, and copy the decoder's position into position. The decoder is released once it
 * reports end of stream or when the stream is closed, after which reads return -1 and available
 * returns 0. Only the InputStream constructor sets source, which close then closes.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;

/** A {@link CountingInputStream} that reads its data through a {@link StreamDecoder}. */
public class DecompressingInputStream extends CountingInputStream {
  public StreamDecoder decoder;
  public InputStream source;
  /**
   * One-byte buffer that lets read() route single-byte reads through the array read path.
   */
  public final byte[] singleByte = new byte[1];
  public long position;

  /**
   * Initialize the stream with a given source InputStream, which is also closed with this stream.
   *
   * @param in The {@link InputStream} that gets decoded and read from
   */
  public DecompressingInputStream(InputStream in) {
    this(new StreamDecoder(in));
    source = in;
  }

  public DecompressingInputStream(StreamDecoder decoder) {
    this.decoder = decoder;
  }

  @Override
  public void close() throws IOException {
    // The finally block still closes the source if releasing the decoder throws.
    try {
      releaseDecoder();
    } finally {
      InputStream streamToClose = source;
      if (streamToClose != null) {
        streamToClose.close();
        // Clearing source makes a second close skip closing it again.
        source = null;
      }
    }
  }

  public final void releaseDecoder() {
    BoundedStreamUtils.closeQuietly(decoder);
    decoder = null;
  }

  @Override
  public int read() throws IOException {
    int result;
    // Zero-byte results are retried because they are not end of stream, while -1 returns at once.
    do {
      result = read(singleByte);
      if (result == -1) {
        return -1;
      }
    } while (result == 0);
    // A one-byte request can only yield 1 here, so any other count is treated as an illegal state.
    if (result != 1) {
      throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzqy") + result);
    }

    // Masking turns a byte such as 0xFF, which is -1 as a signed byte, into 255, so it cannot be
    // mistaken for end of stream.
    return singleByte[0] & 0xFF;
  }

  @Override
  public int read(byte b[], int off, int bytesRequested) throws IOException {
    // A zero-length request returns 0 without touching the decoder, even after it has been
    // released.
    if (bytesRequested == 0) {
      return 0;
    }

    int bytesRead = -1;
    if (decoder != null) {
      try {
        bytesRead = decoder.decodeInto(b, off, bytesRequested);
      } catch (RuntimeException e) {
        throw new IOException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzqz"), e);
      }
      position = decoder.getPosition();
      // countRead also receives -1 when end of stream is reached.
      countRead(bytesRead);
      if (bytesRead == -1) {
        // Releasing the decoder at end of stream makes later reads return -1 without calling it
        // again.
        releaseDecoder();
      }
    }
    return bytesRead;
  }

  @Override
  public int available() throws IOException {
    return decoder != null ? decoder.available() : 0;
  }
}
