/*
 * IOException type that keeps the URI that failed to parse. It passes no cause and the fixed
 * values false and 1 to CodedIOException.
 */
package unnamed;

import android.net.Uri;

public class UriParserException extends CodedIOException {
    public final Uri uri;

    public UriParserException(String message, Uri uri) {
        super(message, null, false, 1);
        this.uri = uri;
    }
}
