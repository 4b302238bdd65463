/*
 * Computes a hex digest of a file's contents and compares it with an expected value. matchesHash
 * calls computeHash, which passes the same encrypted algorithm name as the first entry of
 * SUPPORTED_ALGORITHMS to computeHashWithAlgorithm. That method checks the name against
 * SUPPORTED_ALGORITHMS and the file with isFileReadable before streaming the file through
 * MessageDigest. Failures are logged under TAG. A failed check returns a fixed failure string,
 * while a failed read or digest returns null.
 */
package unnamed;

import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileHashUtil {
    public static final String TAG = "FileSHA256";
    public static final String[] SUPPORTED_ALGORITHMS;
    
    /**
     * Returns false for a null or empty expected value without reading the file. Otherwise the
     * match ignores case, so upper- and lower-case hex both match, and a null result from
     * computeHash never matches.
     */
    public static boolean matchesHash(File file, String expectedHash) {
        if (TextUtils.isEmpty(expectedHash)) {
            return false;
        }
        return expectedHash.equalsIgnoreCase(FileHashUtil.computeHash(file));
    }

    public static String computeHash(File file) {
        return FileHashUtil.computeHashWithAlgorithm(file, StringDecrypter.decrypt("y\u007fr"));
    }

    public static String computeHashWithAlgorithm(File file, String algorithm) {
        boolean empty = TextUtils.isEmpty(algorithm);
        // Returned only when validation fails. A read or digest failure returns null instead, so
        // callers see two different failure values.
        String failure = StringDecrypter.decrypt("}x");
        if (empty || !isSupportedAlgorithm(algorithm)) {
            Logger3.error(TAG, StringDecrypter.decrypt("y\u007ft"));
            return failure;
        }
        // isFileReadable turns away null, missing and zero-length files before any stream is
        // opened.
        if (!isFileReadable(file)) {
            Logger3.error(TAG, StringDecrypter.decrypt("y\u007fq"));
            return failure;
        }
        String hash = null;
        FileInputStream stream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            stream = new FileInputStream(file);
            // Reading in 8192-byte chunks keeps memory use fixed whatever the file size.
            byte[] buffer = new byte[8192];
            boolean hasData = false;
            int read;
            // A digest is produced only if at least one byte was read
            while ((read = stream.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
                hasData = true;
            }
            if (hasData) {
                hash = HexCodec.encodeHex(digest.digest());
            }
        } catch (NoSuchAlgorithmException e) {
            // Both catch blocks leave hash null, so any exception after validation makes the
            // method return null.
            Logger3.error(TAG, StringDecrypter.decrypt("y\u007fw") + e.getMessage());
        } catch (IOException e) {
            Logger3.error(TAG, StringDecrypter.decrypt("y\u007fv") + e.getMessage());
        } finally {
            BoundedStreamUtils.closeQuietly(stream);
        }
        return hash;
    }
    

    /**
     * Checks existence and a non-zero length only, not read permission. A file that exists but
     * can't be opened fails later in computeHashWithAlgorithm with an IOException and yields null.
     */
    public static boolean isFileReadable(File file) {
        if (file != null && file.exists() && file.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against each entry, so a differently cased algorithm name is
     * rejected.
     */
    public static boolean isSupportedAlgorithm(String algorithm) {
        String[] algorithms = SUPPORTED_ALGORITHMS;
        int length = algorithms.length;
        for (int index = 0; index < length; index += 1) {
            if (algorithms[index].equals(algorithm)) {
                return true;
            }
        }
        return false;
    }

    static {
        // Entry order matters only for the first entry, whose encrypted name is the same one
        // computeHash uses.
        SUPPORTED_ALGORITHMS = new String[]{StringDecrypter.decrypt("y\u007fr"), StringDecrypter.decrypt("y\u007fs"), StringDecrypter.decrypt("y\u007fp")};
    }
}
