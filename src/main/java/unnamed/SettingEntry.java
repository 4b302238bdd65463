package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** One setting of an app's config: its key (field 1) and value (field 2). */
public final class SettingEntry extends GeneratedMessage {
    public static final SettingEntry DEFAULT_INSTANCE = new SettingEntry("", "");
    public final String key;
    public final String value;

    public SettingEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static SettingEntry parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String key = "";
            String value = "";
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    key = in.readStringRequireUtf8();
                } else if (tag == (2 << 3 | 2)) {
                    value = in.readStringRequireUtf8();
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            SettingEntry entry = new SettingEntry(key, value);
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
        return SettingEntry::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!key.isEmpty()) {
            output.writeString(1, key);
        }
        if (!value.isEmpty()) {
            output.writeString(2, value);
        }
    }
}
