package unnamed;

import java.io.IOException;

/**
 * Serialization contract for a message: default instance, parser, writer and encoded size.
 */
public interface MessageSpec extends MessageOrBuilder {
    Message getDefaultInstanceForType();

    ObjectParser getParserForType();

    void writeTo(CodedWriter output) throws IOException;

    int getSerializedSize();

    ObjectParser getUnknownFields();
}
