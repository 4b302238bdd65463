package unnamed;

public class CharArrayValidator implements ConstraintValidator<CharArrayConstraint, char[]> {
    public String _value;

    @Override
    public String getValue() {
        return this._value;
    }

    @Override
    public void setValue(String name, CharArrayConstraint arg) {
        this._value = MessageFormatter.messageFor(arg, name);
    }

    @Override
    public boolean isValid(char[] obj) {
        // A null array counts as valid; only a non-null empty array fails.
        if (obj == null) {
            return true;
        }
        return obj.length > 0;
    }
}
