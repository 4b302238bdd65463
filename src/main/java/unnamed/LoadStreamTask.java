package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.telnenor.security.StringDecrypter;

import java.io.InputStream;

/**
 * Opens the trust store stream on a background thread only to check that it can be opened, then
 * logs the outcome.
 */
public class LoadStreamTask extends AsyncTask<Context, Integer, Boolean> {

    public static final String TAG = LoadStreamTask.class.getSimpleName();

    @Override
    public void onPreExecute() {
        AppLog2.debug(TAG, StringDecrypter.decrypt("}}ry"));
    }
    
    @Override
    public Boolean doInBackground(Context... params) {
        final long t1 = System.currentTimeMillis();
        InputStream is = null;
        // Any failure here, including a missing Context argument, is caught and logged, which
        // leaves is null.
        try {
            is = TrustStoreLocator.openStream(params[0]);
        } catch (Exception e) {
            AppLog2.error(TAG, StringDecrypter.decrypt("}}r|") + e.getMessage());
        }

        AppLog2.debug(TAG, StringDecrypter.decrypt("}}r}") + (System.currentTimeMillis() - t1) + StringDecrypter.decrypt("}zs|"));
        // A non-null stream means success, and it is closed at once because only the outcome is
        // kept.
        if (is != null) {
            StreamUtils4.closeQuietly(is);
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }
    
    @Override
    public void onPostExecute(Boolean result) {
        if (result.booleanValue()) {
            AppLog2.info(TAG, StringDecrypter.decrypt("}}r~"));
        } else {
            AppLog2.error(TAG, StringDecrypter.decrypt("}}r\u007f"));
        }
    }
    
    @Override
    public void onProgressUpdate(Integer... values) {
        AppLog2.info(TAG, StringDecrypter.decrypt("}}rx"));
    }

}
