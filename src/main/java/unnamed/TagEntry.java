package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** A tag an app's config sets (field 1: its name); the config store keeps the names of the tags. */
public final class TagEntry extends GeneratedMessage {
    public static final TagEntry DEFAULT_INSTANCE = new TagEntry("");
    public final String name;

    public TagEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static TagEntry parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String name = "";
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    name = in.readStringRequireUtf8();
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            TagEntry entry = new TagEntry(name);
            entry.unknownFields = unknown;
            return entry;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    @Override
    public MessageSpec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ObjectParser getParserForType() {
        return TagEntry::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name.isEmpty()) {
            output.writeString(1, name);
        }
    }
}
