/*
 * Checks a Short against the int values listed on an IntArrayConstraint. initialize fills both
 * fields, so it must run before isValid or getMessage.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntArrayValidator implements ConstraintValidator<IntArrayConstraint, Short> {
    public String errorMessage;
    public List<Integer> allowedValues;

    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public void initialize(String instance, IntArrayConstraint constraintAnnotation) {
        allowedValues = new ArrayList<>();
        // Copies the annotation array into a list so isValid can call contains; duplicate values
        // are kept.
        for (int value : constraintAnnotation.intArr()) {
            allowedValues.add(value);
        }
        errorMessage = MessageFormatter.format(constraintAnnotation.message()
                , instance + StringDecrypter.decrypt("~zq{") + Arrays.toString(constraintAnnotation.intArr()));
    }

    @Override
    public boolean isValid(Short value) {
        // A null value counts as valid.
        if (value == null) {
            return true;
        }
        // Unboxing to int makes contains compare Integer with Integer; a boxed Short never equals
        // an Integer element.
        int code = value;

        return allowedValues.contains(code);
    }
}
