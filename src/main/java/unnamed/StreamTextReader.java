package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole stream as text. */
public final class StreamTextReader {
    private StreamTextReader() {
    }

    /** An unknown charset name is an UnsupportedEncodingException, an IOException. */
    public static String readString(InputStream inputStream, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString(charsetName);
    }
}
