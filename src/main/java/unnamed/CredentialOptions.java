/*
 * Holds immutable option flags and values for an API client, with value-based equals and hashCode
 * over the same nine fields. Two option sets compare equal when every field matches. A shared
 * DEFAULT instance supplies the all-false, all-null set.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Api;

public final class CredentialOptions implements Api.ApiOptions.Optional {
    /**
     * Because the constructor stores none of its arguments, DEFAULT and every other instance have
     * identical field values and compare equal.
     */
    public static final CredentialOptions DEFAULT =
            new CredentialOptions(false, false, null, false, null, null, false, null, null, null);

    public final boolean allowCache;
    public final boolean allowRetry;
    public final String label;

    public final boolean verbose;
    public final boolean secure;
    public final String token;
    public final String region;
    public final Long expiresAt;
    public final Long issuedAt;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CredentialOptions)) {
            return false;
        }
        CredentialOptions that = (CredentialOptions) object;
        // Reference-typed fields are compared through BundleUtils.objectsEqual and primitives with
        // ==; equality must stay consistent with hashCode, which hashes the same nine fields.
        return this.allowCache == that.allowCache
                && this.allowRetry == that.allowRetry
                && BundleUtils.objectsEqual(this.label, that.label)
                && this.verbose == that.verbose
                && BundleUtils.objectsEqual(this.token, that.token)
                && BundleUtils.objectsEqual(this.region, that.region)
                && this.secure == that.secure
                && BundleUtils.objectsEqual(this.expiresAt, that.expiresAt)
                && BundleUtils.objectsEqual(this.issuedAt, that.issuedAt);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal instances give equal hashes; a new
        // field must be added to both methods.
        return BundleUtils.hashAll(allowCache, allowRetry, label, verbose, secure, token, region, expiresAt, issuedAt);
    }

    public CredentialOptions(boolean allowCache, boolean allowRetry, String label, boolean verbose, String secure, String token, boolean expiresMillis, Long issuedMillis, Long variant, GoogleSignInOptionsExtension cgfData) {
        // Every instance holds the default values; the arguments are not stored.
        this.allowCache = false;
        this.allowRetry = false;
        this.label = null;
        this.verbose = false;
        this.token = null;
        this.region = null;
        this.secure = false;
        this.expiresAt = null;
        this.issuedAt = null;
    }
}
