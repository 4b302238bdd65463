/*
 * Maps a key to a resource name by hashing its bytes with MessageDigest, encoding the digest as
 * hex and adding a fixed prefix. getString then looks that name up as an identifier in the given
 * package. It falls back to the caller's default at every step where the lookup can fail.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Looks up string resources by a hashed resource name.
 */
public class ResourceStringResolver implements StringSource {
	public final Context context;
	public final String packageName;

	public ResourceStringResolver(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	public static String hashResourceName(String resourceName) {
		try {
			return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~uyr")
					+ HexCharArrayCodec.encodeHex(computeDigest(resourceName.getBytes(
							mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr"))));
		} catch (UnsupportedEncodingException | NoSuchAlgorithmException ex) {
			// If the charset or the digest algorithm is unavailable, a fixed fallback name is
			// returned instead of an exception.
			return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
		}

	}

	public static byte[] computeDigest(byte[] input) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y\u007fr"))
				.digest(input);
	}

	@Override
	public String getString(String key, String defaultString) {
		String resourceName = hashResourceName(key);

		// A null or empty name skips the resource lookup completely.
		if (TextUtils.isEmpty(resourceName)) {
			return defaultString;
		}

		Resources resources = context.getResources();

		int key2 = resources.getIdentifier(resourceName,
				mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yuu"), packageName);

		// Resources.getIdentifier returns 0 when no resource has that name, type and package.
		if (key2 == 0) {
			return defaultString;
		}
		try {
			return context.getResources().getString(key2);
		} catch (Resources.NotFoundException e) {
			return defaultString;
		}
	}
}
