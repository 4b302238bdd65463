package unnamed;

import java.util.Arrays;

/** The value class of TokenInfo: a backend token, a priority and optional extras. */
final class AutoValue_TokenInfo extends TokenInfo {
    private final String token;
    private final Priority priority;
    private final byte[] extras;

    private AutoValue_TokenInfo(String token, Priority priority, byte[] extras) {
        this.token = token;
        this.priority = priority;
        this.extras = extras;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TokenInfo)) {
            return false;
        }
        TokenInfo that = (TokenInfo) o;
        byte[] otherExtras = that instanceof AutoValue_TokenInfo ? ((AutoValue_TokenInfo) that).extras : that.getExtras();
        return token.equals(that.getToken()) && priority.equals(that.getPriority()) && Arrays.equals(extras, otherExtras);
    }

    @Override
    public int hashCode() {
        return ((token.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    static final class Builder extends TokenInfo.Builder {
        private String token;
        private Priority priority;
        private byte[] extras;

        @Override
        public TokenInfo.Builder setToken(String token) {
            if (token == null) {
                throw new NullPointerException("Null token");
            }
            this.token = token;
            return this;
        }

        @Override
        public TokenInfo.Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        @Override
        public TokenInfo.Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        @Override
        public TokenInfo build() {
            if (token == null || priority == null) {
                throw new IllegalStateException("Missing required properties:" + (token == null ? " token" : "") + (priority == null ? " priority" : ""));
            }
            return new AutoValue_TokenInfo(token, priority, extras);
        }
    }
}
