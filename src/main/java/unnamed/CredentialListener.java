package unnamed;

/**
 * Told by a credential fetcher when it starts and when the service asks for the key material to be
 * refreshed before a retry.
 */
public interface CredentialListener {
    void initialize();

    void refresh(boolean force, BaseCredentialFetcher.ResultCallback callback);
}
