package unnamed;

import com.google.crypto.tink.proto.KeyData;

/** The number of a key material type, or 0 for a number that names none. */
public final class CodeTable {
    private CodeTable() {
    }

    public static int lookup(int value) {
        KeyData.KeyMaterialType type = KeyData.KeyMaterialType.forNumber(value);
        return type == null ? 0 : type.getNumber();
    }
}
