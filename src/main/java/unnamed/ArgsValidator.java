/*
 * Checks that an argument array is non-empty, with the failure message built once in setup.
 */
package unnamed;

public class ArgsValidator implements ConstraintValidator<ArgsSpec, Object[]> {

    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setup(String name, ArgsSpec constraint) {
        message = MessageFormatter.describe(constraint, name);
    }

    @Override
    public boolean isValid(Object[] value) {
        // Null counts as valid, so only a zero-length array fails.
        if (value == null) return true;
        else return value.length > 0;
    }
}
