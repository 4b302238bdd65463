package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/** One entry of a config program's definition: its label (field 1), which the config store logs. */
public final class ProgramEntry extends GeneratedMessage {
    public static final ProgramEntry DEFAULT_INSTANCE = new ProgramEntry("");
    public final String label;

    public ProgramEntry(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static ProgramEntry parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String label = "";
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    label = in.readStringRequireUtf8();
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            ProgramEntry entry = new ProgramEntry(label);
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
        return ProgramEntry::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!label.isEmpty()) {
            output.writeString(1, label);
        }
    }
}
