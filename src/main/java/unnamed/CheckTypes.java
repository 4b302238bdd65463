package unnamed;

import com.google.crypto.tink.proto.KeyStatusType;

/** The number of a key status, or 0 for a number that names none. */
public final class CheckTypes {
    private CheckTypes() {
    }

    public static int forValue(int value) {
        KeyStatusType status = KeyStatusType.forNumber(value);
        return status == null ? 0 : status.getNumber();
    }
}
