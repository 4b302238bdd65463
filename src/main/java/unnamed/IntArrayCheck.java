/*
 * Checks that a Long is one of the integers listed in its constraint, with a message naming the
 * parameter and the allowed values.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntArrayCheck implements ConstraintValidator<IntArrayArgs, Long> {

    public List<Long> values;
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setup(String name, IntArrayArgs constraint) {
        // Values are widened to long here because contains compares Long objects, and an Integer
        // never equals a Long.
        values = new ArrayList<>();
        for (int val : constraint.intArr()) {
            values.add((long) val);
        }
        message = MessageFormatter.format(constraint.message(), (name + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zq{") + Arrays.toString(constraint.intArr())));
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) return true;
        else return values.contains(value);
    }
}
