/*
 * Fetches data for one Uri through a ContentResolver for Glide: loadData calls the subclass's
 * openInput, keeps the value in result and hands it to the callback. A FileNotFoundException is
 * logged when the tag is loggable at debug level and is then reported through onLoadFailed; other
 * exceptions are not caught. cleanup passes the kept value to deliverResult and ignores any
 * IOException it throws.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.fenrevan.mename.AppLog;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public abstract class ContentResolverLoader<T> implements DataFetcher<T> {
    public final ContentResolver resolver;
    public final Uri uri;
    public T result;

    public ContentResolverLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public abstract T openInput(Uri data, ContentResolver resolver) throws FileNotFoundException;

    public abstract void deliverResult(T result) throws IOException;

    @Override
    public final void loadData(Priority loadOptions, DataFetcher.DataCallback<? super T> callback) {
        try {
            T t = openInput(uri, resolver);
            result = t;
            callback.onDataReady(t);
        } catch (FileNotFoundException e) {
            String TAG = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xru~");
            if (Log.isLoggable(TAG, 3)) {
                AppLog.log(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xru}"), e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // result is not cleared afterwards, so a second cleanup passes the same value again.
        T localResult = result;
        if (localResult != null) {
            try {
                deliverResult(localResult);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public DataSource getDataSource() {
        // Every load is reported as local, whatever the Uri.
        return DataSource.LOCAL;
    }
}
