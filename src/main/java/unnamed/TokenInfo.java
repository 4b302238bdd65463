/*
 * Immutable value holding a token string, a priority and optional extra bytes. It is built through
 * a generated AutoValue builder whose priority starts at DEFAULT.
 */
package unnamed;

import android.util.Base64;

import com.telnenor.security.StringDecrypter;

public abstract class TokenInfo {
    public abstract static class Builder {
        public abstract Builder setToken(String token);
        public abstract Builder setPriority(Priority priority);
        public abstract Builder setExtras(byte[] extras);
        public abstract TokenInfo build();
    }

    public static Builder builder() {
        // Callers that never set a priority get DEFAULT.
        return new AutoValue_TokenInfo.Builder().setPriority(Priority.DEFAULT);
    }

    public abstract String getToken();
    public abstract Priority getPriority();

    public abstract byte[] getExtras();

    public boolean hasExtras() {
        return getExtras() != null;
    }

    /**
     * Returns a new instance with the same token and extras, leaving this one unchanged.
     */
    public TokenInfo withPriority(Priority priority) {
        return builder().setToken(getToken()).setPriority(priority).setExtras(getExtras()).build();
    }

    @Override
    public final String toString() {
        // Extras are Base64-encoded with flag 2 (NO_WRAP), so the text has no line breaks; null
        // extras print as a fixed placeholder text.
        return String.format(StringDecrypter.decrypt("}rpyx"), getToken(), getPriority(),
                getExtras() == null ? StringDecrypter.decrypt("}x") : Base64.encodeToString(getExtras(), 2));
    }
}
