package unnamed;

public class EnumValueMapper implements ProtoEnums.NumberMap<KeyData.KeyTypeKind> {
    @Override
    public KeyData.KeyTypeKind findByNumber(int i) {
        // Lookup of the number is delegated entirely to KeyTypeKind.forNumber.
        return KeyData.KeyTypeKind.forNumber(i);
    }
}
