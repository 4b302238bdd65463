package com.lorveza.bot.Retrofit;

import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.Keys;

import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One Retrofit instance is shared. It is built on the first getClient call and never rebuilt, so
 * later changes to the base URL, Keys.auths or the timeout do not reach it.
 */
public class ApiClient {
    private static Retrofit retrofit = null;
    /**
     * The default is 90 seconds. Once a theme value is read, that value stays for later builds
     * even if a later read fails.
     */
    private static int timeout = 90;

    /**
     * The setting that points the client at a bot server of the developer's choice (the stand-in
     * on this machine), e.g. -Dlorveza.base.url=http://127.0.0.1:8765/. The SDK's base URL comes
     * from hidden strings that stay undecoded; relative request URLs resolve against this one.
     */
    public static final String BASE_URL_SETTING = "lorveza.base.url";

    private static String standInUrl() {
        String url = System.getProperty(BASE_URL_SETTING);
        return url == null || url.isEmpty() ? null : url;
    }

    private static String baseUrl() {
        String url = standInUrl();
        return url != null ? url : Keys.LORVEZA_BASE_URL;
    }

    public static Retrofit getClient() {


        if (retrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = getUnsafeOkHttpClient2();


            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient())
                    .build();


        }
        return retrofit;

    }


    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The TLS protocol name is a hidden string that SSLContext can't read; the plain-http
            // stand-in named by the setting needs no TLS set-up.
            if (standInUrl() == null) {
            // Validate server certificates with the platform's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's installed CA certificates. The
            // first manager is cast to X509TrustManager below.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fstz"));
            sslContext.init(null, trustManagers, new java.security.SecureRandom());

            // Create an ssl socket factory with the default trust manager
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            }


            // Headers are not logged, so the auth token stays out of the logs
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            try {
                // Any failure reading the theme, such as a missing model, keeps the current
                // timeout.
                timeout = Theme.getInstance().getThemeModel().getTimeout();
            } catch (Exception ex) {
                // keep the default timeout
            }

            Map<String, String> auths = Keys.auths;
            // The token interceptor is added only when Keys.auths has entries. It reads Keys.token
            // on each request, not here.
            if (auths != null && auths.size() > 0) {
                builder.addInterceptor(new MyInterceptor());
            }

            // One value in seconds is used for all three settings, for example 90 s each with the
            // default.
            OkHttpClient okHttpClient = builder
                    .addInterceptor(logging)
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();

            return okHttpClient;
        } catch (Exception e) {
            // Setup failures are rethrown unchecked, so getClient never stores a half-built
            // client.
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the same trust setup and token interceptor, but adds no logging and sets no timeouts.
     */
    public static OkHttpClient getUnsafeOkHttpClient2() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The TLS protocol name is a hidden string that SSLContext can't read; the plain-http
            // stand-in named by the setting needs no TLS set-up.
            if (standInUrl() == null) {
            // Validate server certificates with the platform's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fstz"));
            sslContext.init(null, trustManagers, new java.security.SecureRandom());

            // Create an ssl socket factory with the default trust manager
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            }

            Map<String, String> auths = Keys.auths;
            if (auths != null && auths.size() > 0) {
                builder.addInterceptor(new MyInterceptor());
            }

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
