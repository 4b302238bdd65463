/*
 * Decoder factory that passes 4 to its base constructor. decode wraps the input in a
 * DecoderInputStream built from this.config with the flag false and ignores the options.
 */
package unnamed;

import java.io.InputStream;

public class ZipStreamDecoder extends CompressionFactory {
    public ZipStreamDecoder() {
        super(4);
    }

    @Override
    public InputStream decode(InputStream inputStream, DecoderOptions options) {
        return new DecoderInputStream(inputStream, new DecoderSettings(false, this.config));
    }
}
