/*
 * Declares encoding to an EncodeTarget and decoding from a DecodeSource, both throwing
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface Codec2 {

    void encode(EncodeTarget sink) throws IOException;

    void decode(DecodeSource source) throws IOException;
}
