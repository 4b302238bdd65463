package unnamed;

import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.media.MimeTypeMapWrapper;
import com.telnenor.security.StringDecrypter;

import java.util.Locale;
import java.util.Map;

public class MimeTypes {
    /**
     * Fallback used only when ExtensionMimeTypes has no entry for the extension.
     */
    public static final Map<String, String> MIME_TYPES_BY_EXTENSION = ImmutableMap.of(StringDecrypter.decrypt("~rrt~"), StringDecrypter.decrypt("~\u007fu|y"), StringDecrypter.decrypt("~rrt}"), StringDecrypter.decrypt("~rrt|"));

    /**
     * Returns the file extension of {@code path}, by looking for the last dot. It does not check
     * whether the extension is valid.
     *
     * @return The file extension without the '.', or {@code null} if the path contains no dot or
     *     ends with one.
     */
    public static String getFileExtension(String path) {
        int lastDotIndex = path.lastIndexOf('.');
        // The last dot anywhere in the path counts: "video.mp4" gives "mp4", but "dir.v2/file"
        // gives "v2/file".
        return (lastDotIndex < 0 || lastDotIndex == path.length() - 1) ? null : path.substring(lastDotIndex + 1);
    }

    /**
     * Returns the MIME type for the file extension of the given path, or {@code null} if the
     * type cannot be determined.
     */
    public static String getMimeTypeFromExtension(String filePath) {
        String extension = getFileExtension(filePath);
        if (extension == null) {
            return null;
        }

        // Locale.US keeps lowercasing independent of the device locale, so lookup keys match.
        String lowerExtension = extension.toLowerCase(Locale.US);
        String mimeType = MimeTypeMapWrapper.getMimeTypeFromExtension(lowerExtension);
        // The ExtensionMimeTypes result wins over MIME_TYPES_BY_EXTENSION when both have the
        // extension.
        return mimeType != null ? mimeType : MIME_TYPES_BY_EXTENSION.get(lowerExtension);
    }

    /**
     * Whether the given mime type is non-null and starts with the checked prefix.
     */
    public static boolean hasMatchingPrefix(String mimeType) {
        return mimeType != null && mimeType.startsWith(StringDecrypter.decrypt("}~r{s"));
    }

}
