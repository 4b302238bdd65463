package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A program an app's config carries for the script runtime: its definition (field 1) and its
 * statements (field 2), which the runtime evaluates in order when it loads the program.
 */
public final class Program extends GeneratedMessage {
    public static final Program DEFAULT_INSTANCE =
            new Program(ProgramDefinition.DEFAULT_INSTANCE, Collections.<ProgramValue>emptyList());
    public final ProgramDefinition definition;
    public final List<ProgramValue> statements;

    public Program(ProgramDefinition definition, List<ProgramValue> statements) {
        this.definition = definition;
        this.statements = statements;
    }

    public ProgramDefinition getDefinition() {
        return definition;
    }

    public List<ProgramValue> getStatements() {
        return statements;
    }

    public static Program parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            ProgramDefinition definition = ProgramDefinition.DEFAULT_INSTANCE;
            List<ProgramValue> statements = new ArrayList<>();
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    definition = ProgramDefinition.parseFrom(in.readByteArray());
                } else if (tag == (2 << 3 | 2)) {
                    statements.add(ProgramValue.parseFrom(in.readByteArray()));
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            Program program = new Program(definition, statements);
            program.unknownFields = unknown;
            return program;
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
        return Program::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        output.writeByteArray(1, definition.toByteArray());
        for (ProgramValue statement : statements) {
            output.writeByteArray(2, statement.toByteArray());
        }
    }
}
