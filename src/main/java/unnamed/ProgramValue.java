package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One value of a config program, as the script runtime's instructions take it: an instruction
 * (field 4: its operation, field 5: its arguments), or else a text (field 1), a number (field 2) or
 * a boolean (field 3). A value with none of them is undefined.
 */
public final class ProgramValue extends GeneratedMessage {
    public static final ProgramValue DEFAULT_INSTANCE =
            new ProgramValue(null, null, null, null, Collections.<ProgramValue>emptyList());
    public final String text;
    public final Double number;
    public final Boolean bool;
    public final String operation;
    public final List<ProgramValue> arguments;

    public ProgramValue(String text, Double number, Boolean bool, String operation, List<ProgramValue> arguments) {
        this.text = text;
        this.number = number;
        this.bool = bool;
        this.operation = operation;
        this.arguments = arguments;
    }

    /** The value as the runtime evaluates it. */
    public JsValue toJsValue() {
        if (operation != null) {
            List<JsValue> values = new ArrayList<>();
            for (ProgramValue argument : arguments) {
                values.add(argument.toJsValue());
            }
            return new FunctionValue(operation, values);
        }
        if (text != null) {
            return new StringValue(text);
        }
        if (number != null) {
            return new DoubleValue(number);
        }
        if (bool != null) {
            return new JsBoolean(bool);
        }
        return JsValue.UNDEFINED;
    }

    public static ProgramValue parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String text = null;
            Double number = null;
            Boolean bool = null;
            String operation = null;
            List<ProgramValue> arguments = new ArrayList<>();
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    text = in.readStringRequireUtf8();
                } else if (tag == (2 << 3 | 1)) {
                    number = in.readDouble();
                } else if (tag == (3 << 3)) {
                    bool = in.readBool();
                } else if (tag == (4 << 3 | 2)) {
                    operation = in.readStringRequireUtf8();
                } else if (tag == (5 << 3 | 2)) {
                    arguments.add(parseFrom(in.readByteArray()));
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            ProgramValue value = new ProgramValue(text, number, bool, operation, arguments);
            value.unknownFields = unknown;
            return value;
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
        return ProgramValue::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (text != null) {
            output.writeString(1, text);
        }
        if (number != null) {
            output.writeDouble(2, number);
        }
        if (bool != null) {
            output.writeBool(3, bool);
        }
        if (operation != null) {
            output.writeString(4, operation);
        }
        for (ProgramValue argument : arguments) {
            output.writeByteArray(5, argument.toByteArray());
        }
    }
}
