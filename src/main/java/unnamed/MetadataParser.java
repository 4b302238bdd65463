package unnamed;

import java.nio.ByteBuffer;

/** Decodes one kind of timed metadata from the bytes of a buffer. */
public abstract class MetadataParser {
    /** The metadata in buffer (from its position to its limit), or null when there is none. */
    public abstract MetadataBundle parse(MetadataBuffer inputBuffer, ByteBuffer buffer);
}
