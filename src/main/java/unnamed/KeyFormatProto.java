package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** The format of a remote key: the URI of the key it stands for (field 1). */
public final class KeyFormatProto extends GeneratedMessage {
    public static final KeyFormatProto DEFAULT_INSTANCE = new KeyFormatProto("");
    public final String typeUrl;

    public KeyFormatProto(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public static KeyFormatProto parseFrom(ByteSource bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(bytes.toByteArray());
    }

    public static KeyFormatProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String typeUrl = "";
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    typeUrl = in.readStringRequireUtf8();
                } else if (!skip(in, tag, unknown)) {
                    break;
                }
            }
            KeyFormatProto format = new KeyFormatProto(typeUrl);
            format.unknownFields = unknown;
            return format;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    /** Reads past a field this message does not know, keeping its value; false at an end-group tag. */
    static boolean skip(CodedInputStream in, int tag, UnknownFieldSet unknown) throws IOException {
        int number = tag >>> 3;
        switch (tag & 7) {
            case 0: unknown.add(number, in.readInt64()); return true;
            case 1: unknown.add(number, in.readFixed64()); return true;
            case 2: unknown.add(number, in.readBytes()); return true;
            case 5: unknown.add(number, in.readFixed32()); return true;
            case 4: return false;
            default: throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }

    @Override
    public MessageSpec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ObjectParser getParserForType() {
        return KeyFormatProto::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!typeUrl.isEmpty()) {
            output.writeString(1, typeUrl);
        }
    }
}
