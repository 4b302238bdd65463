package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

/** The number of an output prefix type, or 0 for a number that names none. */
public final class ModeMapper {
    private ModeMapper() {
    }

    public static int map(int value) {
        OutputPrefixType type = OutputPrefixType.forNumber(value);
        return type == null ? 0 : type.getNumber();
    }
}
