/*
 * Static factories that build new Intents and Uris from constant strings. One gives an Intent with
 * a fixed action bound to a fixed package. One gives a view-style Intent whose data Uri carries
 * query parameters. One gives an Intent whose data is an opaque Uri. No state is kept between
 * calls.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class MarketIntents {
    public static final Uri marketUri = Uri.parse(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v}|"));

    /**
     * Built by appending two path segments to marketUri. This depends on marketUri being
     * initialised first, which the field order ensures.
     */
    public static final Uri marketDetailsUri = marketUri.buildUpon().appendPath(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v}s")).appendPath(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v}r")).build();

    public static Intent createMarketIntent() {
        Intent intent = new Intent(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v~{"));
        intent.setPackage(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v~z"));
        return intent;
    }

    public static Intent createSearchIntent(String packageName, String uri) {
        Intent intent = new Intent(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z{t{"));
        Uri.Builder builder = Uri.parse(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v~y")).buildUpon();
        builder.appendQueryParameter(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|{y"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}p}~"));
        // TextUtils.isEmpty treats null as empty, so the second query parameter is added only for
        // a non-empty uri. A null or empty uri gives a Uri with just the first parameter.
        if (!TextUtils.isEmpty(uri)) {
            builder.appendQueryParameter(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v~x"), uri);
        }
        intent.setData(builder.build());
        intent.setPackage(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry\u007f"));
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the target activity as its own
        // document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    public static Intent createPackageIntent(String packageName) {
        // Uri.fromParts builds an opaque scheme-plus-part Uri with no fragment, because null is
        // passed for it. That Uri becomes the data of a new Intent with a fixed action.
        Uri fromParts = Uri.fromParts(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}p}~"), null);
        Intent intentCompat = new Intent(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{y"));
        intentCompat.setData(fromParts);
        return intentCompat;
    }
}
