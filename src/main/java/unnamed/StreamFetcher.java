/*
 * Glide DataFetcher that loads a GlideUrl asynchronously over OkHttp. loadData builds a request
 * with the URL's headers and enqueues it with this object as the OkHttp Callback. onResponse or
 * onFailure then reports to the Glide callback stored by loadData. A successful body is wrapped
 * with its content length. cleanup closes the stream and body and drops the callback.
 */
package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import android.util.Log;

import com.fenrevan.mename.Logs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class StreamFetcher implements DataFetcher<InputStream>, Callback {

    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * Set in loadData, read by the OkHttp callbacks, and cleared in cleanup.
     */
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * volatile so that cancel, which may run on another thread, sees the call that loadData
     * created.
     */
    public volatile Call call;

    public StreamFetcher(Call.Factory client, GlideUrl url) {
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
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Request.Builder.header replaces any earlier value with the same name, so each header
        // name is sent once.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.header(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue, so a response handled on an OkHttp thread finds
        // it already set.
        this.callback = callback;
        call = callFactory.newCall(request);
        // enqueue returns at once; onResponse or onFailure runs later on an OkHttp dispatcher
        // thread.
        call.enqueue(this);
    }

    @Override
    public void cancel() {
        // Copying to a local makes the null check and the cancel act on the same Call.
        Call local = call;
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
    public void onFailure(Call call, IOException e) {
        String tag = decrypt("~\u007fz~}");
        // Logging happens only when debug logging is on for the tag; the failure is reported
        // either way.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Logs.printError(tag, decrypt("~\u007fz~|"), e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is kept even for an error response, so cleanup can close it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            final long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            // OkHttp reports -1 when the length is unknown. The wrapper checks the bytes read
            // against the declared length so a truncated body shows up as an IOException.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-2xx response becomes an HttpException carrying the status message and code,
            // for example 404.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
