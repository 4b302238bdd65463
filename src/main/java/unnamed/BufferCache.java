package unnamed;

import org.tukaani.xz.ArrayCache;

/** The array cache the XZ decoders take their buffers from (org.tukaani.xz.ArrayCache). */
public class BufferCache extends ArrayCache {
}
