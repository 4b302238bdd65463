/*
 * Rejects character sequences that are empty or hold only whitespace, and lets null through.
 * initialize builds the failure message from the context's message and the resource name.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class NotBlankValidator implements ConstraintValidator<ValidationContext, CharSequence> {

    public String message;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(String resource, ValidationContext context) {
        message = MessageFormatter.format(context.message(), resource + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{sqy"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid(CharSequence value) {
        if (value == null) {
            return true;
        }

        // trim strips characters up to U+0020 from both ends, so "  " fails while " a " passes.
        return value.toString().trim().length() > 0;
    }

}
