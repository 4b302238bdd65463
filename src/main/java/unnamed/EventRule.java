package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The rule an app's config sets for one event name (field 1): whether the event is blocked (field
 * 2), whether it counts as a conversion (field 3), and the limit the config gives it (field 4). Each
 * flag and the limit may be absent.
 */
public final class EventRule extends GeneratedMessage {
    public static final EventRule DEFAULT_INSTANCE = new EventRule("", null, null, null);
    public final String name;
    public final Boolean primaryFlag;
    public final Boolean secondaryFlag;
    public final Integer limit;

    public EventRule(String name, Boolean primaryFlag, Boolean secondaryFlag, Integer limit) {
        this.name = name;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.limit = limit;
    }

    public RuleBuilder toBuilder() {
        return new RuleBuilder(this);
    }

    public static EventRule parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            RuleBuilder builder = new RuleBuilder(DEFAULT_INSTANCE);
            UnknownFieldSet unknown = new UnknownFieldSet();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3 | 2)) {
                    builder.name = in.readStringRequireUtf8();
                } else if (tag == (2 << 3)) {
                    builder.primaryFlag = in.readBool();
                } else if (tag == (3 << 3)) {
                    builder.secondaryFlag = in.readBool();
                } else if (tag == (4 << 3)) {
                    builder.limit = in.readInt32();
                } else if (!KeyFormatProto.skip(in, tag, unknown)) {
                    break;
                }
            }
            EventRule rule = builder.build();
            rule.unknownFields = unknown;
            return rule;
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
        return EventRule::parseFrom;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name.isEmpty()) {
            output.writeString(1, name);
        }
        if (primaryFlag != null) {
            output.writeBool(2, primaryFlag);
        }
        if (secondaryFlag != null) {
            output.writeBool(3, secondaryFlag);
        }
        if (limit != null) {
            output.writeInt32(4, limit);
        }
    }
}
