package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Finds a trust store newer than the one bundled with the app: a store saved in the app's files
 * directory. Null when there is none, so callers fall back to the bundled store.
 */
public final class TrustStoreLocator {
    public static final String FILE_NAME = "updated_truststore.bks";

    private TrustStoreLocator() {
    }

    public static InputStream openTrustStore(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static InputStream openStream(Context context) {
        return openTrustStore(context);
    }
}
