/*
 * Gets, caches and uses a client credential to sign outgoing HTTP requests. getSignedHeader first
 * calls ensureCredential. That method keeps a usable in-memory credential, or else restores one
 * from an EventStats store, or else applies for a new one through a CredentialClient built with
 * the nested network, GRS, event and log adapters. A newly applied credential is written back to
 * that store. The credential and credentialClient fields are shared state: ensureCredential sets
 * them and the signer reads them. clearCredential drops both the memory and the stored copy, then
 * runs ensureCredential again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSignAlg;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner;
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>
 *     认证模块
 * </p>
 */
public class CredentialManager {

    /**
     * Current credential. It is null until ensureCredential succeeds, and is set back to null
     * whenever loading or applying fails.
     */
    public Credential credential;

    /**
     * Client that produced or parsed the credential. getSignedHeader hands it to the signer, so
     * ensureCredential must have set it first.
     */
    public CredentialClient credentialClient;

    /**
     * Returns the one instance held by SingletonHolder, created when that holder class is first
     * initialised.
     */
    public static CredentialManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public CredentialManager() {
    }

    /**
     * 生成签名后的鉴权信息
     *
     * @param context 上下文
     * @param request 请求信息
     * @return 鉴权信息
     */
    public String getSignedHeader(Context context, CredentialRequest request) throws SignException, CredentialException, ErrorCodeException {
        String tag = StringDecrypter.decrypt("~|t|");
        AppLog.debug(tag, StringDecrypter.decrypt("\u007fyqt"));
        // A failure to load or apply for a credential throws here, while the later failures below
        // return defaultHeader instead.
        final boolean ensureCredential = ensureCredential(context);
        if (!ensureCredential) {
            AppLog.error(tag, StringDecrypter.decrypt("\u007fyv{"));
            throw new ErrorCodeException(ErrorCode.fromCode(41).code);
        }
        String defaultHeader = StringDecrypter.decrypt("}x");
        // Checked again after ensureCredential. A credential that is missing or has less than an
        // hour left yields defaultHeader rather than an exception.
        if (this.credential == null || isExpired(this.credential.getExpireTime())) {
            AppLog.error(tag, StringDecrypter.decrypt("\u007fyvz"));
            return defaultHeader;
        }
        URL url;
        try {
            // Only the path and query of the parsed URL go into the signed text. A malformed URL
            // returns defaultHeader.
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            AppLog.error(tag, StringDecrypter.decrypt("\u007fyvy"));
            return defaultHeader;
        }

        // 生成Credential签名器的Builder类，通过当前生成的credential来生成对应的签名器
        CredentialSigner.Builder signerBuilder = new CredentialSigner.Builder();

        // The signer uses both this credential and credentialClient, so both must come from the
        // same ensureCredential run.
        signerBuilder.withCredential(this.credential);
        // 设置签名算法为"HMAC_SHA256"
        signerBuilder.withAlg(CredentialSignAlg.HMAC_SHA256);
        signerBuilder.withCredentialClient(credentialClient);
        //获取Credential签名器
        CredentialSigner credentialSigner = signerBuilder.build();
        //init signTime

        String signTime = Long.toString(System.currentTimeMillis());
        // The raw query is passed through QueryParser before signing. signTime, in milliseconds
        // since the epoch, appears both in the signed text and in the header.
        String query = new QueryParser(url.getQuery()).toString();
        // The signed text combines method, path, parsed query, body, access key and signTime in
        // that order. Locale.ENGLISH keeps the formatting independent of the device locale.
        String organizedQuery = String.format(Locale.ENGLISH, StringDecrypter.decrypt("\u007fyqu"),
                request.getMethod(),
                url.getPath(),
                query,
                request.getBody(),
                this.credential.getAccessKey(),
                signTime);
        // getSignExtras() must hold at least two entries. The first, when non-empty, is appended
        // to the text before signing and so is covered by the signature.
        if (!TextUtils.isEmpty(request.getSignExtras()[0])) {
            organizedQuery = String.format(
                    Locale.ENGLISH, StringDecrypter.decrypt("\u007fyv|"), organizedQuery, request.getSignExtras()[0]);
        }

        //Base64签名后的字符串
        String signature = credentialSigner.getSignHandler().from(organizedQuery).signBase64();
        AppLog.info(tag, StringDecrypter.decrypt("\u007fyv}"));
        // The header carries the signTime, the Base64 signature and the access key, so the
        // receiver gets the same time and key that were signed.
        String finalAuthorization = String.format(Locale.ENGLISH, StringDecrypter.decrypt("\u007fyv\u007f"),
                StringDecrypter.decrypt("\u007fyv~"), signTime, signature, this.credential.getAccessKey());

        // The second extra is appended after signing, so unlike the first it is not covered by the
        // signature.
        if (!TextUtils.isEmpty(request.getSignExtras()[1])) {
            finalAuthorization = String.format(
                    Locale.ENGLISH, StringDecrypter.decrypt("\u007fyvx"), finalAuthorization, request.getSignExtras()[1]);
        }
        return finalAuthorization;
    }

    /**
     * 判断当前凭证是否有效
     *
     * @param context 上下文
     * @return boolean 是否获取凭证成功
     */
    public final synchronized boolean ensureCredential(final Context context) {
        String tag = StringDecrypter.decrypt("~|t|");
        // Fast path: a non-null credential with more than an hour left returns true with no
        // storage or network work.
        if (credential == null || isExpired(credential.getExpireTime())) {
            //从缓存中生成
            AppLog.info(tag, StringDecrypter.decrypt("\u007fyvt"));
            EventStats eventStats = new EventStats(StringDecrypter.decrypt("\u007fyqy"));
            long expireTime = eventStats.getLong(StringDecrypter.decrypt("\u007fyqz"));
            // A stored expiry of zero or less counts as missing. An expiry within the hour is also
            // refused: for example, if the saved expiry is now plus 30 minutes, 1,800,000 is less
            // than 3,600,000, so isExpired is true and the cache is ignored.
            if (expireTime <= 0 || isExpired(expireTime)) {
                AppLog.error(tag, StringDecrypter.decrypt("\u007fyw}") + expireTime);
                this.credential = null;
            } else {
                String cache = eventStats.getString(StringDecrypter.decrypt("\u007fyq{"));
                if (TextUtils.isEmpty(cache)) {
                    AppLog.error(tag, StringDecrypter.decrypt("\u007fyvu"));
                    this.credential = null;
                } else {
                    try {
                        // For parsing the cached string, the client is built with only a context.
                        // If parsing fails, the fully configured client below replaces it.
                        credentialClient = new CredentialClient.Builder().context(context).build();
                        this.credential = credentialClient.genCredentialFromString(cache);
                    } catch (CredentialException e) {
                        AppLog.error(tag, StringDecrypter.decrypt("\u007fyw|") + e.error.getMessage());
                        this.credential = null;
                    }
                }
            }
            // A credential restored from the cache returns here, so the store is not rewritten.
            if (this.credential != null) {
                return true;
            }

            AppLog.info(tag, StringDecrypter.decrypt("\u007fyw~"));
            // The whole method is serialized, so only one caller at a time can reach this point and
            // apply for a credential.
            synchronized (this) {
                String at;
                // The device's current country code is passed to the SDK as the service country.
                at = NetworkStateUtils.getCountryCode();
                try {
                    final String applyArgument = StringDecrypter.decrypt("\u007fyw\u007f");
                    // Applying for a credential uses one network retry, a 10,000 ms timeout, the
                    // app id from AppConfig, and the nested adapters for HTTP, GRS lookup, event
                    // reporting and logging.
                    credentialClient = new CredentialClient.Builder()
                            .context(context)
                            .serCountry(at)
                            .networkRetryTime(1)
                            .networkTimeOut(10000)
                            .appId(AppConfig.getInstance().getAppId())
                            .grsCapability(new GrsCapabilityImpl())
                            .haCapability(new HaCapabilityImpl())
                            .networkCapability(new NetworkCapabilityImpl())
                            .logInstance(new LogAdapter())
                            .build();
                    this.credential = credentialClient.applyCredential(applyArgument);
                } catch (CredentialException e) {
                    AppLog.error(tag, StringDecrypter.decrypt("\u007fywx") + e.error.getMessage());
                    this.credential = null;
                }
            }
            // On success, AppConfig is notified, then the expiry and the credential string are
            // saved under the same keys the cache branch above reads. A later call can then
            // restore the credential without applying again.
            if (this.credential != null) {
                AppConfig.getInstance().onCredentialUpdated();
                // set credential as cached
                long expireTimeCache = this.credential.getExpireTime();
                eventStats.putLong(StringDecrypter.decrypt("\u007fyqz"), expireTimeCache);
                String cache = this.credential.toString();
                eventStats.putString(StringDecrypter.decrypt("\u007fyq{"), cache);
                AppLog.info(tag, StringDecrypter.decrypt("\u007fywy") + this.credential.getExpireTime());
                return true;
            }

            // Returning false makes getSignedHeader throw its ErrorCodeException.
            return false;
        }

        return true;
    }

    /**
     * 清除凭证并重新获取
     */
    public void clearCredential() {
        AppLog.info(StringDecrypter.decrypt("~|t|"), StringDecrypter.decrypt("\u007fyqx"));
        // Both the memory copy and the stored copy are cleared, so the ensureCredential call below
        // cannot restore the old credential and must apply for a new one. It runs on the caller's
        // thread.
        this.credential = null;
        final EventStats eventStats = new EventStats(StringDecrypter.decrypt("\u007fyqy"));
        eventStats.remove(StringDecrypter.decrypt("\u007fyqz"));
        eventStats.remove(StringDecrypter.decrypt("\u007fyq{"));

        ensureCredential(AppContext.getContext());
    }

    /**
     * 判断凭证是否超时
     *
     * @param expireTime 凭证过期时间
     */
    public final boolean isExpired(final Long expireTime) {
        // 剩余有效期不足一小时也视为过期
        return System.currentTimeMillis() > expireTime
                || expireTime - System.currentTimeMillis() < 3600000L;
    }

    /**
     * 给SDK提供日志实例
     */
    public static class LogAdapter implements CredentialLogger {

        /**
         * Each of the four methods passes the SDK's log call unchanged to the AppLog level of the
         * same severity.
         */
        @Override
        public void i(String tag, String msg) {
            AppLog.info(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            AppLog.debug(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            AppLog.warn(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            AppLog.error(tag, msg);
        }
    }

    /**
     * 为SDK提供网络的实现
     */
    public static class NetworkCapabilityImpl implements NetworkCapability {

        /**
         * The timeouts given here are ignored, because execute always builds its client with fixed
         * 10,000 ms connect and read timeouts.
         */
        @Override
        public void initConfig(final int connectTimeOut, final int readWriteTimeOut) {
        }

        @Override
        public NetworkResponse get(final NetworkRequest request) throws IOException {
            AppLog.debug(StringDecrypter.decrypt("~|t|"),
                    "NetworkCapabilityImpl ucs http getUrl\uff1a" + request.getUrl());
            // GET copies only the URL and the headers from the SDK request. No body is sent.
            Request okRequest = new Request.Builder()
                    .url(request.getUrl())
                    .headers(Headers.of(request.getHeaders()))
                    .build();
            return execute(okRequest);
        }

        @Override
        public NetworkResponse post(final NetworkRequest request) throws IOException {
            AppLog.debug(StringDecrypter.decrypt("~|t|"),
                    "NetworkCapabilityImpl ucs http postUrl\uff1a" + request.getUrl());
            // The SDK's body is sent as given, with the media type parsed from the decrypted
            // constant.
            RequestBody body = RequestBody.create(MediaType.parse(StringDecrypter.decrypt("{~tz")), request.getBody());
            Request okRequest = new Request.Builder()
                    .url(request.getUrl())
                    .headers(Headers.of(request.getHeaders()))
                    .post(body)
                    .build();
            return execute(okRequest);
        }

        /**
         * A new OkHttpClient is built for every call, with connection retry turned off. The
         * response code, the headers as a multimap and the body string are copied into the SDK's
         * NetworkResponse. The body stays unset when OkHttp gives none. An IOException is logged
         * and rethrown, so the SDK sees the failure.
         */
        public final NetworkResponse execute(final Request request) throws IOException {
            // 创建HTTP客户端
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10000L,
                    TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                NetworkResponse ucsResponse = new NetworkResponse();
                ucsResponse.setCode(response.code());
                ucsResponse.setHeaders(response.headers().toMultimap());
                if (response.body() != null) {
                    ucsResponse.setBody(response.body().string());
                }
                return ucsResponse;
            } catch (IOException e) {
                AppLog.error(StringDecrypter.decrypt("~|t|"),
                        StringDecrypter.decrypt("{~ty"));
                throw e;
            }
        }
    }

    /**
     * 为SDK提供GRS能力
     */
    public static class GrsCapabilityImpl implements GrsCapability {

        @Override
        public String synGetGrsUrl(String applyName, String cpName) {
            // The GRS address is looked up in GrsUrlResolver's cache using the current country
            // code, applyName and cpName. The result is returned as is.
            AppLog.debug(StringDecrypter.decrypt("~|t|"), StringDecrypter.decrypt("~|wu") + applyName);
            String country = NetworkStateUtils.getCountryCode();
            return GrsUrlResolver.getCachedGrsUrl(country, applyName, cpName);
        }
    }

    /**
     * 为SDK提供事件上报能力
     */
    public static class HaCapabilityImpl implements HACapability {

        @Override
        public void onEvent(Context context, String eventName, ParamsProvider params) {
            // Forwards the event name and the provider's parameters to ReportDispatcher. The
            // context argument is not used.
            ReportDispatcher.getInstance().report(1, eventName, params.getParams());
        }
    }

    /**
     * The static final field is created when the JVM initialises this class, and that
     * initialisation runs only once even with concurrent callers.
     */
    public static class SingletonHolder {
        public static final CredentialManager instance = new CredentialManager();

        public static CredentialManager getInstance() {
            return instance;
        }
    }
}
