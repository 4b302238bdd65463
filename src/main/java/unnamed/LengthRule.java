/*
 * Accepts a character sequence whose length lies within the SizeRange bounds; init must run first,
 * or both bounds stay 0 and only empty or null input passes.
 */
package unnamed;

public class LengthRule implements ConstraintValidator<SizeRange, CharSequence> {

    public int minLength;
    public int maxLength;
    public String pattern;


    public LengthRule() {
    }


    @Override
    public String getPattern() {
        return pattern;
    }

    @Override
    public void init(String t, SizeRange value) throws ValidationException {
        Checks.checkNotNull(value);
        this.minLength = value.min();
        this.maxLength = value.max();
        this.pattern = MessageFormatter.buildPattern(value, t);
    }


    @Override
    public boolean matches(CharSequence value) {
        // Null passes whatever the bounds are.
        if (value == null) {
            return true;
        }
        int length = value.length();
        // Both ends are inclusive: with min 2 and max 4, "abcd" passes and "abcde" fails.
        return length >= minLength && length <= maxLength;//输入值的长度・大小在min和max范围内
    }


}
