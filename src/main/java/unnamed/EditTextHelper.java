/*
 * Attaches an EmojiEditTextHelper to one EditText so emoji support can be switched on and off. The
 * initial state comes from the emojiCompatEnabled style attribute of AppCompatTextView. Key
 * listeners and input connections made for the field pass through the helper, except numeric key
 * listeners, which come back unchanged.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public class EditTextHelper {
    public final EditText editText;
    public final EmojiEditTextHelper helper;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
        this.helper = new EmojiEditTextHelper(editText, false);
    }

    /**
     * NumberKeyListener instances are returned as given; any other listener is wrapped by the
     * emoji helper.
     */
    public KeyListener filterKeyListener(KeyListener listener) {
        return this.isNonNumericListener(listener) ? this.helper.getKeyListener(listener) : listener;
    }

    public void loadAttributes(AttributeSet attrs, int attr) {
        TypedArray array = this.editText.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, attr, 0);

        boolean enabled;
        try {
            // The attr parameter is reused to hold the attribute index, since the style attribute
            // it carried was already used by obtainStyledAttributes.
            attr = R.styleable.AppCompatTextView_emojiCompatEnabled;
            if (array.hasValue(attr)) {
                enabled = array.getBoolean(attr, true);
            } else {
                // A missing attribute leaves emoji support on.
                enabled = true;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws, and setEnabled
            // runs only after it has been released.
            array.recycle();
        }

        this.setEnabled(enabled);
    }

    public boolean isNonNumericListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener);
    }

    public boolean isEnabled() {
        return this.helper.isEnabled();
    }

    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
        return this.helper.onCreateInputConnection(connection, info);
    }

    public void setEnabled(boolean enabled) {
        this.helper.setEnabled(enabled);
    }
}
