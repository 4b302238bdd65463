/*
 * Checks that a map's entry count lies within the min and max taken from a SizeRange. initialize
 * must run before isValid, because it copies the bounds and builds the message that getMessage
 * returns.
 */
package unnamed;

import java.util.Map;

/**
 * Performs min/max size validation of {@link java.util.Map}s.
 */
public class MapSizeValidator implements ConstraintValidator<SizeRange, Map> {

    public int min;
    public int max;

    public String propertyName;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        return propertyName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(String resource, SizeRange context) throws ValidationException {
        Checks.checkNotNull(context);

        min = context.min();
        max = context.max();

        propertyName = MessageFormatter.formatSize(context, resource);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid(Map value) {
        if (value == null) {
            return true;
        }

        int total = value.size();
        // Both bounds are inclusive: with min 1 and max 3, sizes 1 to 3 pass while 0 and 4 fail.
        return !(total < min || total > max);
    }
}
