/*
 * Extends MessageOrBuilder with what a protobuf-style message needs to be written out and read
 * back: its size, its writer, its parser and its default instance.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;

public interface MessageSpec extends MessageOrBuilder {
    MessageSpec getDefaultInstanceForType();

    ObjectParser getParserForType();

    void writeTo(CodedOutputStream output) throws IOException;

    int getSerializedSize();

    UnknownFieldSet getUnknownFields();
}
