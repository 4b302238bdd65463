package unnamed;

import android.content.Intent;

/** A copy of a received intent, handed on once IntentGuard has accepted it. */
public class IntentWrapper extends Intent {
    public IntentWrapper(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }
}
