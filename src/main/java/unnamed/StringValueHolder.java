/*
 * Validates strings under a StringConstraint: a value is valid only when it is non-null and
 * non-empty. setValue stores the constraint's message formatted with the field name plus a fixed
 * suffix.
 */
package unnamed;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class StringValueHolder implements ConstraintValidator<StringConstraint, String> {
    public String _value;

    @Override
    public String getValue() {
        return this._value;
    }

    @Override
    public void setValue(String name, StringConstraint arg) throws ValidationException {
        this._value = MessageFormatter.formatMessage(arg.message(), name + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007f"));
    }

    @Override
    public boolean isValid(String obj) {
        return !TextUtils.isEmpty(obj);
    }
}
