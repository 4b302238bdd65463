package unnamed;

/** MIME type checks: the top-level type and the track type it stands for. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevelType(mimeType));
    }

    /** 1 audio, 2 video, 3 text, 4 image, 5 metadata, -1 unknown. */
    public static int toPriority(String mimeType) {
        String type = topLevelType(mimeType);
        if ("audio".equals(type)) {
            return 1;
        } else if ("video".equals(type)) {
            return 2;
        } else if ("text".equals(type) || "application/x-subrip".equals(mimeType)
                || "application/ttml+xml".equals(mimeType) || "application/cea-608".equals(mimeType)) {
            return 3;
        } else if ("image".equals(type)) {
            return 4;
        } else if ("application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType)) {
            return 5;
        }
        return -1;
    }

    private static String topLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
