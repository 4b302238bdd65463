/*
 * Builder contract whose setters return the builder, so calls can be chained.
 */
package unnamed;

import android.net.Uri;

public interface UriRequestBuilder {

  UriRequestBuilder setUri(Uri uri);

  UriRequestBuilder setOptions(ViewTouchController options);

  ViewTouchController getOptions();
}
