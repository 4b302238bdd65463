package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers that never close the streams they are given.
 */
public final class NonClosingStreamUtils {
   /**
    * Copies until end of stream through a 4096-byte buffer and returns the total number of bytes
    * copied.
    */
   public static long copy(InputStream in, OutputStream out) throws IOException {
      FormattingPreconditions.checkNotNull(in);
      FormattingPreconditions.checkNotNull(out);
      byte[] buffer = new byte[4096];

      long count;
      int n;
      for(count = 0L; (n = in.read(buffer)) != -1; count += (long)n) {
         out.write(buffer, 0, n);
      }

      return count;
   }

   /**
    * Reads until limit bytes arrive or the stream ends, so a short count means end of stream. A
    * limit of 0 reads nothing, and a negative limit throws.
    */
   public static int readFully(InputStream in, byte[] buffer, int offset, int limit) throws IOException {
      FormattingPreconditions.checkNotNull(in);
      FormattingPreconditions.checkNotNull(buffer);
      if (limit < 0) {
         throw new IndexOutOfBoundsException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ywzs"));
      } else {
         int offsetDelta;
         int readResult;
         for(offsetDelta = 0; offsetDelta < limit; offsetDelta += readResult) {
            readResult = in.read(buffer, offset + offsetDelta, limit - offsetDelta);
            if (readResult == -1) {
               break;
            }
         }

         return offsetDelta;
      }
   }
}
