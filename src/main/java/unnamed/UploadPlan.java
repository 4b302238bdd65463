package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the log collector answered for one file: the token and digest that confirm the upload
 * afterwards, and one entry per part with the URL, size and headers of its upload.
 */
public class UploadPlan {
    public final String token;
    public final String digest;
    public final List<FileEntry> entries = new ArrayList<>();

    public UploadPlan(String token, String digest) {
        this.token = token;
        this.digest = digest;
    }

    public static class FileEntry {
        public final String url;
        public final long size;
        public final Map<String, String> headers;

        public FileEntry(String url, long size, Map<String, String> headers) {
            this.url = url;
            this.size = size;
            this.headers = headers;
        }
    }
}
