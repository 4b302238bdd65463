/*
 * Tests whether fixed byte signatures sit at set offsets in a byte array. Each check reduces to
 * matchesAt, a byte-by-byte comparison against pattern arrays that toBytes builds once at class
 * load. The flag checks also test single bits of the byte at offset 20 once the signature at
 * offset 12 matches. loadImplementation separately creates one OptionalImplementation by
 * reflection and caches it in two static fields.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.UnsupportedEncodingException;

public class BoxMatcher {
    public static final boolean debugFlag = false;
    public static final boolean releaseFlag = true;
    /**
     * These arrays are built in textual order at class load, so an exception from toBytes here
     * fails class initialization.
     */
    public static final byte[] brandAtZero = BoxMatcher.toBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v{z"));
    public static final byte[] brandAtEight = BoxMatcher.toBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v{y"));
    public static final byte[] brandAtTwelveA = BoxMatcher.toBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v{x"));
    public static final byte[] brandAtTwelveB = BoxMatcher.toBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v{\u007f"));
    public static final byte[] brandAtTwelveC = BoxMatcher.toBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v{~"));
    public static final boolean nativeAvailable = BoxMatcher.isNativeAvailable();
    public static OptionalImplementation implementation = null;
    public static boolean implementationLoaded = false;

    /**
     * Returns false when n2 is below 20, without reading the array; otherwise the signatures must
     * match at both n and n + 8.
     */
    public static boolean matchesHeader(final byte[] array, final int n, final int n2) {
        return n2 >= 20 && BoxMatcher.matchesAt(array, n, BoxMatcher.brandAtZero) && BoxMatcher.matchesAt(array, n + 8, BoxMatcher.brandAtEight);
    }

    public static boolean matchesSecondBrand(final byte[] array, final int n) {
        return BoxMatcher.matchesAt(array, n + 12, BoxMatcher.brandAtTwelveB);
    }

    public static boolean matchesThirdBrand(final byte[] array, final int n) {
        return BoxMatcher.matchesAt(array, n + 12, BoxMatcher.brandAtTwelveA);
    }

    public static boolean matchesAtTwelveWithLength(final byte[] array, final int n, final int n2) {
        return n2 >= 21 && BoxMatcher.matchesAt(array, n + 12, BoxMatcher.brandAtTwelveC);
    }

    public static boolean hasFlagTwo(final byte[] array, final int n) {
        final boolean matches = BoxMatcher.matchesAt(array, n + 12, BoxMatcher.brandAtTwelveC);
        // The byte is read whether or not the signature matched, so the array needs at least n +
        // 21 bytes; the result is true only when the signature matches and bit 0x2 is set.
        final int flags = array[n + 20] & 0x2;
        return matches && flags == 0x2;
    }

    public static boolean hasFlagSixteen(final byte[] array, final int n) {
        final boolean matches = BoxMatcher.matchesAt(array, n + 12, BoxMatcher.brandAtTwelveC);
        // Same precondition as hasFlagTwo, but tests bit 0x10 instead.
        final int flags = array[n + 20] & 0x10;
        return matches && flags == 0x10;
    }

    public static byte[] toBytes(final String s) {
        try {
            return s.getBytes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{t~\u007f"));
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|py\u007f"), ex);
        }
    }

    public static boolean isNativeAvailable() {
        return true;
    }

    public static OptionalImplementation loadImplementation() {
        // Once loaded, the cached value is returned even when it is null, so a failed load is
        // never retried.
        if (BoxMatcher.implementationLoaded) {
            return BoxMatcher.implementation;
        }
        OptionalImplementation instance = null;
        try {
            // Any Throwable from the lookup, the instantiation or the cast is swallowed, leaving
            // instance null for the finally block to record.
            instance = (OptionalImplementation) Class.forName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yzt}")).newInstance();
        }
        catch (Throwable t) {}
        finally {
            BoxMatcher.implementation = instance;
            BoxMatcher.implementationLoaded = true;
        }
        return instance;
    }

    public static boolean matchesAt(final byte[] array, final int n, final byte[] array2) {
        if (array2 == null || array == null) {
            return false;
        }
        // Rejects a pattern that would run past the end; for example, 5 bytes at n = 16 in a
        // 20-byte array need 21 bytes, so this returns false.
        if (array2.length + n > array.length) {
            return false;
        }
        for (int i = 0; i < array2.length; ++i) {
            if (array[i + n] != array2[i]) {
                return false;
            }
        }
        return true;
    }
}
