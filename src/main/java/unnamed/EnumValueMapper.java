package unnamed;

import com.google.crypto.tink.proto.KeyData;

public class EnumValueMapper implements ProtoEnums.NumberMap<KeyData.KeyMaterialType> {
    @Override
    public KeyData.KeyMaterialType findByNumber(int i) {
        // Lookup of the number is delegated entirely to KeyMaterialType.forNumber.
        return KeyData.KeyMaterialType.forNumber(i);
    }
}
