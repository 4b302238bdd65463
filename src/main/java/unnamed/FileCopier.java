/*
 * Splits a file into consecutive parts and uploads each part over HTTP. copyFiles creates a fresh
 * scratch directory next to the file; copyChunks then reads the source stream in order, writes
 * each part to its own scratch file sized by its entry, and posts it with that entry's headers.
 * The scratch directory is removed afterwards on both the normal and the IOException path. The
 * first write or upload failure stops the loop, so later parts are not sent.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileCopier {

    public boolean copyFiles(List<UploadPlan.FileEntry> urls, String targetFile) {
        File originalFile = new File(targetFile);
        String originalName = originalFile.getName();
        // A scratch directory left from an earlier run is deleted first, so mkdir can succeed and
        // no stale part files remain.
        File temporaryDirectory = new File(originalFile.getParent() + File.separator + StringDecrypter.decrypt("{xu{"));
        deleteRecursively(temporaryDirectory);
        boolean directoryCreated = temporaryDirectory.mkdir();
        if (!directoryCreated) {
            AppLog.error(StringDecrypter.decrypt("{xut"), StringDecrypter.decrypt("{xuu"));
            return false;
        } else {
            final String temporaryFilename = temporaryDirectory.getPath() + File.separator + originalName;
            boolean success = false;
            // One input stream is shared by all parts, so each part continues where the previous
            // one stopped reading.
            try (FileInputStream fileInputStream = new FileInputStream(originalFile)) {
                success = copyChunks(urls, temporaryFilename, fileInputStream);
            } catch (IOException e) {
                AppLog.info(StringDecrypter.decrypt("{xut"), StringDecrypter.decrypt("{xz|"));
            }
            deleteRecursively(temporaryDirectory);
            return success;
        }
    }

    /**
     * Returns true only when at least one part was uploaded and none failed; an empty list
     * therefore yields false.
     */
    public final boolean copyChunks(List<UploadPlan.FileEntry> urls, String temporaryFilename, FileInputStream fileInputStream) {
        boolean success = true;
        int partNumber = 0;
        boolean multipleCopies = false;
        while (partNumber < urls.size()) {
            UploadPlan.FileEntry upload = urls.get(partNumber);
            final String partName = temporaryFilename + String.format(Locale.ENGLISH, StringDecrypter.decrypt("{xz}"), partNumber);

            // Writes this part's bytes to its own file before it is uploaded
            byte[] data = new byte[8192];
            try (final BufferedOutputStream bufferedInputStream =
                         new BufferedOutputStream(new FileOutputStream(partName))) {
                // Parts are copied in reads of at most 8192 bytes: a size of 20000 gives 2 full
                // reads (16384 bytes) and a final read of 3616, while a size up to 8192 takes a
                // single read.
                if (upload.size <= data.length) {
                    copyBytes(fileInputStream, bufferedInputStream, upload.size, data);
                } else {
                    for (int i = 0; i < upload.size / data.length; i++) {
                        copyBytes(fileInputStream, bufferedInputStream, data.length, data);
                    }
                    final long remaining = upload.size % data.length;
                    if (remaining > 0) {
                        copyBytes(fileInputStream, bufferedInputStream, remaining, data);
                    }
                }
                bufferedInputStream.flush();
            } catch (FileNotFoundException e) {
                AppLog.error(StringDecrypter.decrypt("{xut"), StringDecrypter.decrypt("{xz~"));
                success = false;
                break;
            } catch (IOException e) {
                AppLog.error(StringDecrypter.decrypt("{xut"), StringDecrypter.decrypt("y\u007fv"));
                success = false;
                break;
            }

            // The part is uploaded only after the try block has flushed and closed its file.
            HttpRequest httpRequest = new HttpRequestBuilder(upload.url).forFile(partName);
            for (Map.Entry<String, String> entry : upload.headers.entrySet()) {
                httpRequest.addHeader(entry.getKey(), entry.getValue());
            }
            final BaseResponse baseResponse = httpRequest.execute(BaseResponse.class);
            // A null response counts as failure and ends the loop.
            if (baseResponse == null) {
                success = false;
                break;
            } else {
                multipleCopies = true;
            }
            partNumber++;
        }
        return multipleCopies && success;
    }

    public final void copyBytes(FileInputStream fileInputStream, BufferedOutputStream copyDestination, long bytesToCopy, byte[] buffer)
            throws IOException {
        // Callers pass at most buffer.length as the count; at end of stream read returns -1 and
        // nothing is written.
        int bytesRead = fileInputStream.read(buffer, 0, (int) bytesToCopy);
        if (bytesRead != -1) {
            copyDestination.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Deletes children depth-first before the directory itself and stops at the first child that
     * cannot be deleted; a plain file or a missing path goes straight to delete.
     */
    public final boolean deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteRecursively(new File(directory, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return directory.delete();
    }
}
