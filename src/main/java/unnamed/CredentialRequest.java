package unnamed;

/**
 * A request to be signed with a credential: its method, URL, body, the credential type to sign
 * with and two optional extra parts of the signature (either may be empty).
 */
public class CredentialRequest {
    private final String method;
    private final String url;
    private final String body;
    private final String credentialType;
    private final String[] signExtras;

    public CredentialRequest(String method, String url, String body, String credentialType, String firstExtra, String secondExtra) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.credentialType = credentialType;
        this.signExtras = new String[] {firstExtra, secondExtra};
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String[] getSignExtras() {
        return signExtras;
    }
}
