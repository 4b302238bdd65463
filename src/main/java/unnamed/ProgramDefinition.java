package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a config program says of itself: its version (field 1) and its entries (field 2). */
public final class ProgramDefinition extends GeneratedMessage {
    public static final ProgramDefinition DEFAULT_INSTANCE =
            new ProgramDefinition("", Collections.<ProgramEntry>emptyList());
    public final String version;
    public final List<ProgramEntry> entries;

    public ProgramDefinition(String version, List<ProgramEntry> entries) {
        this.version = version;
        this.entries = entries;
    }

    public String getVersion() {
        return version;
    }

    public List getEntries() {
        return entries;
    }

    public static ProgramDefinition parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String version = "";
            List<ProgramEntry> entries = new ArrayList<>();
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    version = in.readStringRequireUtf8();
                } else if (tag == (2 << 3 | 2)) {
                    entries.add(ProgramEntry.parseFrom(in.readByteArray()));
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            ProgramDefinition definition = new ProgramDefinition(version, entries);
            definition.unknownFields = unknown;
            return definition;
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
        return ProgramDefinition::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!version.isEmpty()) {
            output.writeString(1, version);
        }
        for (ProgramEntry entry : entries) {
            output.writeByteArray(2, entry.toByteArray());
        }
    }
}
