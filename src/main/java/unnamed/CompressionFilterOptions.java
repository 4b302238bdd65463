package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Options of one compression filter, which opens a decoding stream over compressed input. */
public abstract class CompressionFilterOptions implements Cloneable {
    public abstract InputStream decodeStream(InputStream inputStream, BufferCache cache) throws IOException;
}
