package unnamed;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

/**
 * Stands in for the Huawei UCS credential kit's base fetcher (not served). It keeps what a request
 * for a credential names and builds its body through the subclass; no credential service runs
 * here, so the request itself is then refused as by a service that can't be reached.
 */
public abstract class BaseCredentialFetcher {
    public final CredentialClient credentialClient;
    public final Context context;
    public final NetworkCapability networkCapability;
    public String credentialPackage;
    public String requestKey;
    public String requestSubject;
    public String requestExtra;

    public BaseCredentialFetcher(CredentialClient credentialClient, Context context, NetworkCapability networkCapability) throws CredentialException {
        if (credentialClient == null || context == null || networkCapability == null) {
            throw new CredentialException(1001L, "credential client, context and network are required");
        }
        this.credentialClient = credentialClient;
        this.context = context;
        this.networkCapability = networkCapability;
    }

    public abstract String readResponseBody(NetworkResponse networkResponse) throws CredentialException;

    public abstract Credential parseCredential(String body) throws CredentialException;

    public abstract String buildRequestBody() throws CredentialException;

    public Credential requestCredential(String credentialPackage, String requestKey, String requestSubject, String requestExtra) throws CredentialException {
        this.credentialPackage = credentialPackage;
        this.requestKey = requestKey;
        this.requestSubject = requestSubject;
        this.requestExtra = requestExtra;
        buildRequestBody();
        throw new CredentialException(CredentialClient.SERVICE_UNREACHABLE, "credential service cannot be reached");
    }

    /** Receives the end of a key refresh; the fetcher retries once whatever the outcome. */
    public static class ResultCallback {
    }
}
