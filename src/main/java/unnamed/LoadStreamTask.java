/*
 * An AsyncTask that checks on a background thread whether TrustStoreLocator can open a stream for
 * the given Context. It closes the stream right away and logs success or failure through
 * TrustStoreLog on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.telnenor.security.StringDecrypter;

import java.io.InputStream;

public class LoadStreamTask extends AsyncTask<Context, Integer, Boolean> {

    public static final String TAG = LoadStreamTask.class.getSimpleName();

    @Override
    public void onPreExecute() {
        TrustStoreLog.debug(TAG, StringDecrypter.decrypt("}}ry"));
    }
    
    @Override
    public Boolean doInBackground(Context... params) {
        // This is the start time for the elapsed milliseconds logged after the open attempt,
        // whether or not that attempt succeeds.
        final long t1 = System.currentTimeMillis();
        InputStream is = null;
        try {
            is = TrustStoreLocator.openStream(params[0]);
        } catch (Exception e) {
            // Any exception, including one from calling the task with no Context argument, is only
            // logged. The stream then stays null and the task returns FALSE.
            TrustStoreLog.error(TAG, StringDecrypter.decrypt("}}r|") + e.getMessage());
        }

        TrustStoreLog.debug(TAG, StringDecrypter.decrypt("}}r}") + (System.currentTimeMillis() - t1) + StringDecrypter.decrypt("}zs|"));
        if (is != null) {
            // The stream is opened only to test that it can be opened. Its contents are never
            // read.
            Closeables.closeQuietly(is);
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }
    
    @Override
    public void onPostExecute(Boolean result) {
        // The result is never null here, because doInBackground returns only TRUE or FALSE.
        if (result.booleanValue()) {
            TrustStoreLog.info(TAG, StringDecrypter.decrypt("}}r~"));
        } else {
            TrustStoreLog.error(TAG, StringDecrypter.decrypt("}}r\u007f"));
        }
    }
    
    @Override
    public void onProgressUpdate(Integer... values) {
        TrustStoreLog.info(TAG, StringDecrypter.decrypt("}}rx"));
    }

}
