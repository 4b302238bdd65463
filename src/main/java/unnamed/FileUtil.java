package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes text to a file of the app's private files directory, replacing what it held (as
 * LocationHelper.writeFile and writeTextFile do; the ephemeris code uses this while LocationHelper is
 * left out).
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static void writeFile(String content, String fileName) {
        try (FileOutputStream out = AppContext.getContext().openFileOutput(fileName, 0)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLog.error("FileUtil", "write failed: " + fileName);
        }
    }
}
