package unnamed;

import android.net.Uri;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class UriCache {
  public static final CompactMap cache = new CompactMap<>();

  // The cache key and the encoded part are fixed; the argument is not used.
  public static synchronized Uri getCachedUri(String path) {
    String key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~uxy");
    // The Uri is parsed only once, and every later call returns that same instance.
    // Synchronization stops two first callers from both building and storing one.
    Uri uri = (Uri) cache.get(key);
    if (uri == null) {
      String uriString = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qz{");
      uri = Uri.parse(uriString.concat(String.valueOf(Uri.encode(key))));
      cache.put(key, uri);
    }
    return uri;
  }
}
