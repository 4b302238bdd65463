package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** A remote key: its format (field 1) and the version it was made with (field 2). */
public final class KeyTemplateProto extends GeneratedMessage {
    public static final KeyTemplateProto DEFAULT_INSTANCE = new KeyTemplateProto(KeyFormatProto.DEFAULT_INSTANCE, 0);
    public final KeyFormatProto keyFormat;
    public final int version;

    private KeyTemplateProto(KeyFormatProto keyFormat, int version) {
        this.keyFormat = keyFormat;
        this.version = version;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public KeyFormatProto getKeyFormat() {
        return keyFormat;
    }

    /** The parameters of the key are its format. */
    public KeyFormatProto getParams() {
        return keyFormat;
    }

    public int getVersion() {
        return version;
    }

    public static KeyTemplateProto parseFrom(ByteSource bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes.toByteArray());
            KeyFormatProto format = KeyFormatProto.DEFAULT_INSTANCE;
            int version = 0;
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    format = KeyFormatProto.parseFrom(in.readByteArray());
                } else if (tag == (2 << 3)) {
                    version = in.readUInt32();
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            KeyTemplateProto key = new KeyTemplateProto(format, version);
            key.unknownFields = unknown;
            return key;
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
        return bytes -> parseFrom(ByteSource.copyFrom(bytes), ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (keyFormat != KeyFormatProto.DEFAULT_INSTANCE) {
            output.writeByteArray(1, keyFormat.toByteArray());
        }
        if (version != 0) {
            output.writeUInt32(2, version);
        }
    }

    public static final class Builder {
        private KeyFormatProto keyFormat = KeyFormatProto.DEFAULT_INSTANCE;
        private int version;

        public Builder setKeyFormat(KeyFormatProto keyFormat) {
            this.keyFormat = keyFormat;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public KeyTemplateProto build() {
            return new KeyTemplateProto(keyFormat, version);
        }
    }
}
