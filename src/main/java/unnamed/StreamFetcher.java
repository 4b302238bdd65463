package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import android.util.Log;

import com.fenrevan.mename.Logs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Fetches a URL as an InputStream through an asynchronous call. Results reach the callback passed
 * to loadData through onResponse or onFailure.
 */
public class StreamFetcher implements DataFetcher<InputStream>, Callback {

    public final Call2.CallFactory callFactory;
    public final ModelUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataFetcherCallback<? super InputStream> callback;
    public volatile Call2 call;

    public StreamFetcher(Call2.CallFactory client, ModelUrl url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void loadData(LoadOptions priority, DataFetcher.DataFetcherCallback<? super InputStream> callback) {
        // Every header from the model URL is copied onto the request before it is built.
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.header(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueue because onResponse and onFailure read this field when the call
        // completes.
        this.callback = callback;
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void cancel() {
        // Reads the volatile field once, so a concurrent loadData cannot swap the call between the
        // null check and cancel.
        Call2 local = call;
        if (local != null) {
            local.cancel();
        }
    }


    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(Call2 call, IOException e) {
        String tag = decrypt("~\u007fz~}");
        // Logging depends on the debug level, but the callback is told of the failure either way.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Logs.printError(tag, decrypt("~\u007fz~|"), e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call2 call, Response2 response) {
        // The body is kept even for an unsuccessful response, so cleanup still closes it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            // The body must be non-null here. Its content length wraps the byte stream handed to
            // the callback.
            final long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new HttpException(response.code(), response.message()));
        }
    }
}
