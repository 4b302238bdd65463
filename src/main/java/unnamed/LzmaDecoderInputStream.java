package unnamed;

import java.io.InputStream;

import org.tukaani.xz.LZMA2InputStream;

/**
 * Decodes raw LZMA2 data (org.tukaani.xz's LZMA2InputStream). The xz library takes its buffers
 * from its default cache, so the cache argument is not used.
 */
public class LzmaDecoderInputStream extends LZMA2InputStream {
    public LzmaDecoderInputStream(InputStream in, int dictSize, byte[] presetDict, BufferCache cache) {
        super(in, dictSize, presetDict);
    }
}
