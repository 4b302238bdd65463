/*
 * Resolves a URI reference against a base URI string, following the reference-resolution steps of
 * RFC 3986, and parses the result with Uri.parse. splitUriIndices reduces a string to four
 * boundary indices: the scheme colon, the end of the authority, the start of the query and the
 * start of the fragment. resolveUriString uses those indices to choose how much of the base to
 * keep, appends the reference, and calls removeDotSegments on the path range of the combined
 * builder. All the work is index arithmetic on strings and a StringBuilder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

public final class UriResolver {

    public static int[] splitUriIndices(String uriStr) {
        int[] ids = new int[4];
        if (TextUtils.isEmpty(uriStr)) {
            ids[0] = -1;
            return ids;
        }
        int len = uriStr.length();
        int fragmentIdx = uriStr.indexOf('#');
        len = fragmentIdx != -1 ? fragmentIdx : len;

        int queryIdx = uriStr.indexOf('?');
        // A '?' after the '#' belongs to the fragment, so it is ignored.
        queryIdx = (queryIdx == -1 || queryIdx > len) ? len : queryIdx;

        // A ':' after the first '/' does not end a scheme.
        int pathidx = uriStr.indexOf('/');
        pathidx = (pathidx == -1 || pathidx > queryIdx) ? queryIdx : pathidx;
        int schemeLength = uriStr.indexOf(':');
        // check scheme is valid or not
        schemeLength = schemeLength > pathidx ? -1 : schemeLength;

        // "//" directly after the colon, or at the very start when there is no scheme (index -1),
        // marks an authority.
        boolean hasAuthority = schemeLength + 2 < queryIdx
                && uriStr.charAt(schemeLength + 1) == '/'
                && uriStr.charAt(schemeLength + 2) == '/';

        int authorityLength;
        if (hasAuthority) {
            authorityLength = uriStr.indexOf('/', schemeLength + 3);
            authorityLength =
                    (authorityLength != -1 && authorityLength <= queryIdx)
                            ? authorityLength : queryIdx;
        } else {
            // Without an authority, the path starts right after the colon, or at 0 when there is
            // no scheme.
            authorityLength = schemeLength + 1;
        }

        ids[0] = schemeLength;
        ids[1] = authorityLength;
        ids[2] = queryIdx;
        ids[3] = len;
        return ids;
    }

    /**
     * Removes "." and ".." segments from the path part of the builder.
     *
     * @param builder     the URI being built
     * @param segmentIdx  start of the path
     * @param originalLen end of the path
     * @return the builder's content after removal
     */
    public static String removeDotSegments(StringBuilder builder, int segmentIdx, int originalLen) {
        if (segmentIdx >= originalLen) {
            return builder.toString();
        }
        // Skip a leading "/".
        if (builder.charAt(segmentIdx) == '/') {
            ++segmentIdx;
        }

        int index = segmentIdx;
        int nextSegmentIndex = segmentIdx;
        //index <= originalLen ,just for the path end
        while (index <= originalLen) {
            int nextIndex;
            if (index == originalLen) {
                nextIndex = index;
            } else {
                if (builder.charAt(index) != '/') {
                    index++;
                    continue;
                }
                nextIndex = index + 1;
            }

            // A "." segment is deleted together with its slash. For example, "a/./b" becomes
            // "a/b", and originalLen drops from 5 to 3.
            if (index == nextSegmentIndex + 1 && builder.charAt(nextSegmentIndex) == '.') {
                builder.delete(nextSegmentIndex, nextIndex);
                originalLen -= (nextIndex - nextSegmentIndex);
                nextIndex = nextSegmentIndex;
            } else if (index == nextSegmentIndex + 2
                    && builder.charAt(nextSegmentIndex) == '.'
                    && builder.charAt(nextSegmentIndex + 1) == '.') {
                // For a ".." segment, the start of the preceding segment is found by searching
                // backwards from before this segment's slash. The deletion never begins before
                // segmentIdx, so a ".." at the start of the path removes only itself.
                nextSegmentIndex -= 2;
                index = builder.lastIndexOf(StringDecrypter.decrypt("~xz"), nextSegmentIndex) + 1;
                int removeFrom = index > segmentIdx ? index : segmentIdx;
                builder.delete(removeFrom, nextIndex);
                originalLen -= (nextIndex - removeFrom);
                nextIndex = index;
            } else {
                // An ordinary segment is kept; scanning resumes after its slash.
                nextIndex = index + 1;
            }
            nextSegmentIndex = nextIndex;
            index = nextSegmentIndex;
        }
        return builder.toString();
    }

    public static String resolveUriString(String baseStr, String referenceStr) {
        StringBuilder builder = new StringBuilder();
        // A null base or reference is replaced by the same default string.
        String defaultStr = StringDecrypter.decrypt("}x");
        baseStr = baseStr == null ? defaultStr : baseStr;
        referenceStr = referenceStr == null ? defaultStr : referenceStr;
        int[] referIdx = splitUriIndices(referenceStr);
        // A reference with a scheme is used as it stands, with only its path dot segments removed.
        if (referIdx[0] != -1) {
            builder.append(referenceStr);
            removeDotSegments(builder, referIdx[1], referIdx[2]);
            return builder.toString();
        }
        int[] baseIdx = splitUriIndices(baseStr);
        // A reference that is empty or starts with '#' keeps the base up to its fragment.
        if (referIdx[3] == 0) {
            return builder.append(baseStr, 0, baseIdx[3]).append(referenceStr).toString();
        }
        // A reference starting with '?' keeps the base up to its query.
        if (referIdx[2] == 0) {
            return builder.append(baseStr, 0, baseIdx[2]).append(referenceStr).toString();
        }
        // Without a scheme, a nonzero path start means the reference begins with "//", so only the
        // base scheme and its colon are kept.
        if (referIdx[1] != 0) {
            int schemeLengthWithColon = baseIdx[0] + 1;
            removeDotSegments(
                    builder.append(baseStr, 0, schemeLengthWithColon).append(referenceStr),
                    schemeLengthWithColon + referIdx[1], schemeLengthWithColon + referIdx[2]);
            return builder.toString();
        }
        // An absolute-path reference keeps the base scheme and authority.
        if (referenceStr.charAt(referIdx[1]) == '/') {
            removeDotSegments(builder.append(baseStr, 0, baseIdx[1]).append(referenceStr),
                    baseIdx[1], baseIdx[1] + referIdx[2]);
            return builder.toString();
        }
        if (baseIdx[0] + 2 < baseIdx[1] && baseIdx[1] == baseIdx[2]) {
            removeDotSegments(builder.append(baseStr, 0, baseIdx[1]).append('/').append(referenceStr),
                    baseIdx[1], baseIdx[1] + referIdx[2] + 1);
            return builder.toString();
        }

        int segmentLen = baseIdx[2] - 1;
        segmentLen = baseStr.lastIndexOf('/', segmentLen);
        segmentLen = segmentLen == -1 ? baseIdx[1] : (segmentLen + 1);
        removeDotSegments(builder.append(baseStr, 0, segmentLen).append(referenceStr),
                baseIdx[1], segmentLen + referIdx[2]);
        return builder.toString();
    }


    public static boolean isAbsoluteUri(String uriStr) {
        // Absolute here means the string has a scheme.
        return uriStr != null && splitUriIndices(uriStr)[0] != -1;
    }

    public static Uri resolveUri(String baseStr, String referenceStr) {
        return Uri.parse(resolveUriString(baseStr, referenceStr));
    }
}
