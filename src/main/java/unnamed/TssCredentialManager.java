package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.config.Server;
import com.huawei.hms.tss.inner.TssInnerAPI;
import com.huawei.hms.tss.inner.TssInnerClient;
import com.huawei.hms.tss.inner.entity.GetCertificationKeyReq;
import com.huawei.hms.tss.inner.entity.GetCertifiedCredentialReq;
import com.huawei.location.lite.common.http.sign.tss.CertifiedCredential;
import com.huawei.secure.android.common.util.SafeBase64;
import com.telnenor.security.StringDecrypter;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Holds one certified credential per process, fetches it through the TSS inner API when it is
 * absent or near expiry, and signs requests with it. Shared state is changed under LOCK.
 */
public class TssCredentialManager {
    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a reference to a partly built instance.
     */
    public static volatile TssCredentialManager instance;
    public static final byte[] LOCK = new byte[0];

    public TssInnerAPI tssApi;
    public CertifiedCredential credential;
    public ErrorCode errorCode;

    public TssCredentialManager() {
        // Code 0 is what getSignedUrl treats as no error; the stored credential, if any, is then
        // restored.
        errorCode = ErrorCode.fromCode(0);
        loadCredential();
    }

    /**
     * Single instance
     *
     * @return Single instance
     */
    public static TssCredentialManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each building an instance.
                if (instance == null) {
                    instance = new TssCredentialManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clear the credential and its stored copy
     */
    public void clear() {
        // Same lock as getSignedUrl, so clearing cannot interleave with a fetch or a signing.
        synchronized (LOCK) {
            AppLog.debug(StringDecrypter.decrypt("}~vxx"), StringDecrypter.decrypt("}~vx\u007f"));
            if (credential != null) {
                credential.clearValues();
            }
            EventStats stats = new EventStats(StringDecrypter.decrypt("\u007fyqy"));
            // Removes the persisted copy under the same key loadCredential reads, so a new
            // instance starts without it.
            stats.remove(StringDecrypter.decrypt("\u007fyqy"));
        }
    }

    /**
     * Encrypt content with the key and encode the result
     *
     * @param content Content
     * @param key rawSecretKey
     * @return encrypt content
     */
    public final String encryptAndEncode(String content, String key) {
        String tag = StringDecrypter.decrypt("}~vxx");
        String encrypted;
        try {
            // The key is used as its UTF-8 bytes; the cipher output is then encoded twice, by
            // TokenCodec (flag 2, no line wrap) and then by SafeBase64 with flag 2.
            byte[] encryptByte = HmacDigest.encrypt(content, key.getBytes(StandardCharsets.UTF_8));
            byte[] encodeByte = TokenCodec.encode(encryptByte, 2).getBytes(StandardCharsets.UTF_8);
            byte[] safeBase64 = SafeBase64.encode(encodeByte, 2);
            encrypted = new String(safeBase64, StandardCharsets.UTF_8);
            AppLog.debug(tag, StringDecrypter.decrypt("}~vx~"));
        } catch (Exception ex) {
            AppLog.errorOptional(tag, StringDecrypter.decrypt("}~vx}"), true);
            // Any failure yields a fixed fallback string instead of an exception, so the caller
            // still builds an authorization string.
            encrypted = StringDecrypter.decrypt("}x");
        }
        return encrypted;
    }

    /**
     * Build the authorization string for the request
     *
     * @param request CredentialRequest
     * @return The authorization string
     */
    public final String buildSignedUrl(CredentialRequest request) throws CredentialException {
        String tag = StringDecrypter.decrypt("}~vxx");
        URL reqUrl;
        try {
            // A malformed URL gives the same error code, 10309, as an invalid request.
            reqUrl = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            AppLog.errorOptional(tag, StringDecrypter.decrypt("}~vyy"), true);
            throw new CredentialException(ErrorCode.fromCode(10309));
        }

        String canonical;
        QueryParser query = new QueryParser(reqUrl.getQuery());
        String queryStr = query.toString();

        // Epoch milliseconds; the same value goes into the signed string and the authorization
        // string, so both must use this one variable.
        String timestamp = Long.toString(System.currentTimeMillis());
        String scheme = StringDecrypter.decrypt("\u007fyv~");
        // The path prefix picks the canonical format: one variant uses the scheme, the other the
        // access key plus the optional first extra.
        if (reqUrl.getPath().startsWith(StringDecrypter.decrypt("}~vx|"))) {
            AppLog.info(tag, StringDecrypter.decrypt("}~vxs"));
            canonical = String.format(Locale.ENGLISH, StringDecrypter.decrypt("}~vxr"), request.getMethod(),
                    reqUrl.getPath(), queryStr, request.getBody(),
                    scheme, timestamp);
        } else {
            AppLog.info(tag, StringDecrypter.decrypt("}~vy{"));
            // getSignExtras() must have at least two elements, since indexes 0 and 1 are both
            // read.
            canonical = String.format(Locale.ENGLISH, StringDecrypter.decrypt("\u007fyqu"),
                    request.getMethod(), reqUrl.getPath(), queryStr, request.getBody(),
                    credential.getAccessKey(), timestamp);
            /* Append the first extra sign part when present */
            if (!TextUtils.isEmpty(request.getSignExtras()[0])) {
                canonical = String.format(Locale.ENGLISH, StringDecrypter.decrypt("\u007fyv|"), canonical,
                        request.getSignExtras()[0]);
            }
        }
        // Needs an initialized credential; getSignedUrl only calls this after isInitOk has passed.
        String encrypted = encryptAndEncode(canonical, credential.getRawSecretKey());

        /* Authentication string */
        String authUrl = String.format(Locale.ENGLISH,
                StringDecrypter.decrypt("}~vyz"),
                scheme, timestamp, encrypted, credential.getAccessKey());
        /* Append the second extra sign part when present */
        if (!TextUtils.isEmpty(request.getSignExtras()[1])) {
            authUrl = String.format(Locale.ENGLISH, StringDecrypter.decrypt("\u007fyvx"), authUrl,
                    request.getSignExtras()[1]);
        }
        return authUrl;
    }

    /**
     * Fetch the certification key for the current credential
     *
     * @param credentialType credentialType
     */
    public final void fetchCertificationKey(String credentialType) {
        String tag = StringDecrypter.decrypt("}~vxx");
        AppLog.info(tag, StringDecrypter.decrypt("}~vyx"));
        // Without the encrypted parts no key request is sent; code 105 is recorded and
        // getSignedUrl later throws with it.
        if (!credential.isEncryptedCredentialPrepared()) {
            AppLog.error(tag, StringDecrypter.decrypt("}~vy\u007f"));
            errorCode = ErrorCode.fromCode(105);
            return;
        }
        GetCertificationKeyReq keyReq = new GetCertificationKeyReq();
        keyReq.setKek(credential.getKek());
        keyReq.setDataKey(credential.getDataKey());
        keyReq.setSecretKey(credential.getSecretKey());

        // await has no timeout, so the caller, and LOCK when called from getSignedUrl, stays
        // blocked until the callback counts the latch down.
        final CountDownLatch latch = new CountDownLatch(1);
        TssResultCallback tssResult = new TssResultCallback(this, latch);
        tssApi.getCertificationKey(Server.getHmsAppId(), credentialType, keyReq, tssResult);
        try {
            latch.await();
        } catch (InterruptedException e) {
            AppLog.error(tag, StringDecrypter.decrypt("}~vy~"));
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Request the latest certified credential
     *
     * @param credentialType credentialType
     */
    public final void fetchCertifiedCredential(String credentialType) {
        GetCertifiedCredentialReq credentialReq = new GetCertifiedCredentialReq();
        credentialReq.setPackageName(StringDecrypter.decrypt("\u007fyw\u007f"));

        String tag = StringDecrypter.decrypt("}~vxx");
        AppLog.info(tag, StringDecrypter.decrypt("}~vy}"));
        final CountDownLatch latch = new CountDownLatch(1);
        TssResultCallback callback = new TssResultCallback(this, latch);
        tssApi.getCertifiedCredential(Server.getHmsAppId(), credentialType, credentialReq, callback);
        try {
            latch.await();
        } catch (InterruptedException e) {
            AppLog.error(tag, StringDecrypter.decrypt("}{tt{"));
            Thread.currentThread().interrupt();
            return;
        }
        // The key request follows once the credential call has completed.
        fetchCertificationKey(credentialType);
    }

    /**
     * Request the signature for the request
     *
     * @param request CredentialRequest
     * @return The authorization string
     */
    public String getSignedUrl(CredentialRequest request) throws CredentialException {
        // The whole fetch-and-sign runs under LOCK, so concurrent callers are served one at a
        // time.
        synchronized (LOCK) {
            String tag = StringDecrypter.decrypt("}~vxx");
            if (!isRequestValid(request)) {
                AppLog.error(tag, StringDecrypter.decrypt("}~vz\u007f"));
                throw new CredentialException(ErrorCode.fromCode(10309));
            }
            String credentialType = request.getCredentialType();
            AppLog.info(tag, StringDecrypter.decrypt("}~vy|") + credentialType);

            /* Retry up to three times until the credential is initialized */
            for (int i = 0; i < 3; i++) {
                AppLog.info(tag, StringDecrypter.decrypt("}~vys") + i);
                // A missing or expiring credential is replaced by a new empty one before fetching,
                // so old values are not reused.
                if (credential == null || isExpiringSoon(credential.getExpireTime())) {
                    AppLog.info(tag, StringDecrypter.decrypt("}~vyr"));
                    credential = new CertifiedCredential();
                    fetchCertifiedCredential(credentialType);
                }
                // A still-valid credential with no raw secret key only needs the key request.
                if (TextUtils.isEmpty(credential.getRawSecretKey())) {
                    AppLog.info(tag, StringDecrypter.decrypt("}~vz{"));
                    fetchCertificationKey(credentialType);
                }
                // Not ready: try another round; after the third, the checks below decide.
                if (!credential.isInitOk()) {
                    continue;
                }
                AppLog.error(tag, StringDecrypter.decrypt("}~vzz"));
                break;
            }

            // Checked before isInitOk, so a recorded error code wins over the generic code 116.
            if (errorCode.code != 0) {
                AppLog.error(tag, StringDecrypter.decrypt("}~vzx"));
                throw new CredentialException(errorCode);
            }

            if (!credential.isInitOk()) {
                AppLog.error(tag, StringDecrypter.decrypt("}~vzy"));
                // Values are cleared before throwing so a partly filled credential is not used by
                // the next call.
                credential.clearValues();
                throw new CredentialException(ErrorCode.fromCode(116));
            }
            return buildSignedUrl(request);
        }
    }

    /**
     * Create the tss api and parse the stored credential to CertifiedCredential
     */
    public final void loadCredential() {
        Context context = AppContext.getContext();
        String tag = StringDecrypter.decrypt("}~vxx");
        tssApi = TssInnerClient.getTssInnerApi(context, tag);

        EventStats stats = new EventStats(StringDecrypter.decrypt("\u007fyqy"));
        String json = stats.getString(StringDecrypter.decrypt("\u007fyqy"));
        // Absent or empty stored JSON leaves the credential null, so the first signing fetches
        // one.
        if (!TextUtils.isEmpty(json)) {
            AppLog.info(tag, StringDecrypter.decrypt("}~vz~"));
            try {
                Gson gson = GsonHolder.getGson();
                credential = gson.fromJson(json, CertifiedCredential.class);
            } catch (Exception ex) {
                AppLog.errorOptional(tag, StringDecrypter.decrypt("~~{\u007f"), true);
            }
        }
    }

    /**
     * Check whether the credential is expired or expires within five minutes
     *
     * @param expiredTime expired time
     */
    public final boolean isExpiringSoon(Long expiredTime) {
        // Example: expiry at now + 200000 ms gives 200000 < 300000, so true; now + 400000 gives
        // false. A null expiredTime throws on unboxing.
        return System.currentTimeMillis() > expiredTime
                || (expiredTime - System.currentTimeMillis()) < 300000L;
    }

    /**
     * Check whether the request is valid
     *
     * @param request CredentialRequest
     */
    public final boolean isRequestValid(CredentialRequest request) {
        // Body and sign extras are not checked here.
        if (request == null
                || TextUtils.isEmpty(request.getMethod())
                || TextUtils.isEmpty(request.getUrl())
                || TextUtils.isEmpty(request.getCredentialType())) {
            AppLog.error(StringDecrypter.decrypt("}~vxx"), StringDecrypter.decrypt("}~vz}"));
            return false;
        }
        return true;
    }
}
