/*
 * Fetches an image request's source URI through a ContentResolver and hands the opened stream to
 * the inherited readResult.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import com.facebook.imagepipeline.request.ImageRequest;

public class LocalUriFetcher extends LocalStreamFetcher {
    public final ContentResolver resolver;

    public LocalUriFetcher(Executor executor, ThreadFactoryHolder threadFactoryHolder, ContentResolver contentResolver) {
        super(executor, threadFactoryHolder);
        this.resolver = contentResolver;
    }

    @Override
    public ImageRequestResult fetchResult(ImageRequest request) throws IOException {
        Uri uri = request.getSourceUri();
        // openInputStream throws FileNotFoundException, an IOException, when the URI cannot be
        // opened, and can return null, which checkNotNull guards before reading.
        InputStream inputStream = this.resolver.openInputStream(uri);
        FormattingPreconditions.checkNotNull(inputStream, StringDecrypter.decrypt("~~{}y"));
        return readResult(inputStream, -1);
    }

    @Override
    public String getFetcherName() { return StringDecrypter.decrypt("~{tz}"); }
}
