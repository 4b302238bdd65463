/*
 * Static file helpers that build and normalize paths, read and write UTF-8 text, extract a zip
 * archive, prune a directory, test a file's age against a time-to-live, and find the named region
 * that contains a coordinate in a binary region file. Paths go through normalizePath before the
 * archive, text and region files are opened. unzipArchive passes each non-directory entry to
 * extractEntry, which streams the entry the ZipInputStream is currently on. Most I/O failures are
 * logged through AppLog and turned into a null or false result. extractEntry alone lets an
 * IOException from createNewFile escape, and unzipArchive catches it.
 */
package unnamed;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Joins fileDirectory with only the last path component of fileName. Returns null when either
     * argument is empty, when fileName has no separator or ends in one, or when that component
     * fails the pattern check.
     */
    public static String buildPath(String fileDirectory, String fileName) {
        if (TextUtils.isEmpty(fileDirectory)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yt"));
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yu"));
            return null;
        }
        // Despite the variable name, this finds the last separator. A bare name with no separator
        // gives -1 and is rejected.
        int firstIndexOfZ = fileName.lastIndexOf(File.separator);
        if (firstIndexOfZ < 0 || firstIndexOfZ == fileName.length() - 1) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xr"));
            return null;
        }
        String name = fileName.substring(firstIndexOfZ + 1);
        // matches() requires the whole component to fit the pattern, not just a part of it.
        if (!Pattern.compile(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yz")).matcher(name).matches()) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}y{"));
            return null;
        }
        // No separator is inserted, so fileDirectory must already end with one: "/data/" and
        // "/a/b/c.txt" give "/data/c.txt", while "/data" would give "/datac.txt".
        return fileDirectory + name;
    }

    /**
     * Creates unzipDirectory if needed, then walks the archive entries in order. Directory entries
     * are created under unzipDirectory. Every file entry targets the single path
     * unzipDirectory/outFileName, and extractEntry skips a file that already exists, so at most
     * one file entry is actually written.
     */
    public static boolean unzipArchive(String archiveZip, String unzipDirectory, String outFileName) {
        // Each entry overwrites result, so the returned value reflects only the last entry
        // processed; an empty archive returns false.
        boolean result = false;
        File unzipDirFile = new File(unzipDirectory);
        if (!unzipDirFile.exists()) {
            boolean created = unzipDirFile.mkdirs();
            if (!created) {
                AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xt"));
                return false;
            }
        }

        archiveZip = normalizePath(archiveZip);
        File file = new File(archiveZip);
        try (InputStream is = new FileInputStream(file)) {
            try (ZipInputStream zis = new ZipInputStream(is)) {
                ZipEntry entry = zis.getNextEntry();
                while (entry != null) {
                    String pathInZip = entry.getName();
                    boolean isAllowedEntry = true;
                    // An entry name containing the marker string ends the whole call at once.
                    // Later entries are not examined and the final result log is skipped.
                    if (pathInZip.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}z{"))) {
                        AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xu"));
                        isAllowedEntry = false;
                    }
                    if (isAllowedEntry) {
                        if (entry.isDirectory()) {
                            String dirPath = unzipDirectory + File.separator + pathInZip;
                            dirPath = normalizePath(dirPath);
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                boolean created = dir.mkdirs();
                                if (!created) {
                                    AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xt"));
                                }
                                // A newly created directory gives true, while an existing one
                                // falls to the else branch and gives false.
                                result = created;
                            } else {
                                result = false;
                            }
                        } else {
                            String outFilePath = unzipDirectory + File.separator + outFileName;
                            outFilePath = normalizePath(outFilePath);
                            File outFile = new File(outFilePath);
                            // extractEntry reads from zis until the current entry ends, so it must
                            // run before getNextEntry moves on.
                            result = extractEntry(outFile, zis);
                        }
                    } else {
                        // A rejected entry aborts the whole extraction
                        return false;
                    }
                    entry = zis.getNextEntry();
                }
            }
        } catch (FileNotFoundException e) {
            // Reached when the archive file cannot be opened, before any entry has set result, so
            // false is returned.
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{"));
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xz"));
            // Covers a corrupt archive or a createNewFile failure inside extractEntry; any earlier
            // per-entry success is discarded.
            result = false;
        }
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fr") + result);
        return result;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and decodes it as UTF-8; returns null
     * if opening or reading fails.
     */
    public static String readFileText(final String filePath) {
        String result = null;
        String filePathNew = normalizePath(filePath);
        try (InputStream is = new FileInputStream(filePathNew)) {
            final byte[] buffer = new byte[1024];
            final ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
            for (;;) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                outputBytes.write(buffer, 0, read);
            }
            result = new String(outputBytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            String error = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zu") + ex.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"), error);
        }
        return result;
    }

    /**
     * Encodes text as UTF-8 and copies it into outFile in 1024-byte chunks. Existing content is
     * replaced because the stream is opened without append. Failures are only logged, so the
     * caller cannot tell that the write failed.
     */
    public static void writeTextFile(String text, File outFile) {
        try (InputStream inputStream = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))) {
            try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
                final byte[] buffer = new byte[1024];
                for (;;) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException ex) {
            String error = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xv") + ex.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"), error);
        }
    }

    /**
     * Does nothing, apart from logging, when the directory is missing, cannot be listed, or holds
     * fewer than maxLimit entries.
     */
    public static void pruneOldFiles(String dirPath, int maxLimit) {
        File dirFileToPrune = new File(dirPath);
        if (!dirFileToPrune.exists()) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs"));
            return;
        }
        File[] filesInDir = dirFileToPrune.listFiles();
        if (filesInDir == null || filesInDir.length < maxLimit) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xq"));
            return;
        }
        // Order comes from LastModifiedComparator, and the entries sorted first are the ones kept.
        Arrays.sort(filesInDir, new LastModifiedComparator());
        // Starting at maxLimit - 1 keeps maxLimit - 1 entries. With 10 entries and maxLimit 5,
        // indices 0 to 3 stay and 4 to 9 are deleted; with exactly maxLimit entries, one is
        // deleted.
        for (int i = maxLimit - 1; i < filesInDir.length; i++) {
            // A failed delete, such as on a non-empty subdirectory, is logged and the loop goes on
            // to the next entry.
            boolean result = filesInDir[i].delete();
            if (!result) {
                AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xp"));
            }
        }
    }

    /**
     * True when the file exists and was modified at most cacheTTL milliseconds ago; a null path or
     * a missing file counts as not fresh.
     */
    public static boolean isFileFresh(String cachePath, long cacheTTL) {
        if (cachePath == null) {
            return false;
        }
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Example: a file modified 30,000 ms ago with cacheTTL 60,000 has age 30,000 and is fresh.
        // A modification time in the future gives a negative age and also counts as fresh.
        long age = now - cacheFile.lastModified();
        return (age <= cacheTTL);
    }

    /**
     * Loads every region from the binary file, then returns the name of a region holding the
     * point. Returns null when no region matches or the file cannot be opened. Regions parsed
     * before a read error are still searched.
     */
    public static String findNameAt(String regionsPath, double latitude, double longitude) {
        ArrayList<GeoRegion> regionList = new ArrayList<>();
        String resultName = null;
        regionsPath = normalizePath(regionsPath);
        try (DataInputStream in = new DataInputStream(new FileInputStream(regionsPath))) {

            // Layout: an 8-byte region count, then for each region a 16-byte UTF-8 name trimmed of
            // padding, a 4-byte point count, and that many pairs of 8-byte doubles, longitude
            // first. All numbers are little-endian.
            byte[] regionsBuf = new byte[8];
            int regionsCount = in.read(regionsBuf, 0, regionsBuf.length);
            if (regionsCount > 0) {
                reverseBytes(regionsBuf);
                long regionsLength = ByteBuffer.wrap(regionsBuf).getLong();
                for (long i = 0; i < regionsLength; i++) {
                    GeoRegion region = new GeoRegion();
                    byte[] nameBuf = new byte[16];
                    int nameCount = in.read(nameBuf, 0, nameBuf.length);
                    if (nameCount > 0) {
                        String regionName = new String(nameBuf, StandardCharsets.UTF_8).trim();
                        region.setName(regionName);
                        byte[] pointsIntBuf = new byte[4];
                        int pointsInt = in.read(pointsIntBuf, 0, pointsIntBuf.length);
                        if (pointsInt > 0) {
                            reverseBytes(pointsIntBuf);
                            int pointsIntLength = ByteBuffer.wrap(pointsIntBuf).getInt();
                            // A region with a zero or negative point count is not kept. The stream
                            // has already moved past its name and count, so parsing continues with
                            // the next region.
                            if (pointsIntLength > 0) {
                                for (int j = 0; j < pointsIntLength; j++) {
                                    byte[] longitudeBuf = new byte[8];
                                    int longitudeCount = in.read(longitudeBuf, 0, longitudeBuf.length);
                                    if (longitudeCount > 0) {
                                        reverseBytes(longitudeBuf);
                                        double pointLongitude = ByteBuffer.wrap(longitudeBuf).getDouble();
                                        byte[] latitudeBuf = new byte[8];
                                        int latitudeCount = in.read(latitudeBuf, 0, latitudeBuf.length);
                                        if (latitudeCount > 0) {
                                            reverseBytes(latitudeBuf);
                                            double pointLatitude = ByteBuffer.wrap(latitudeBuf).getDouble();
                                            // The file stores longitude first, but GeoPoint takes
                                            // latitude first.
                                            region.addPoint(new GeoPoint(pointLatitude, pointLongitude));
                                        }
                                    }
                                }
                                // A region is kept even when some of its point reads returned
                                // nothing, so it can hold fewer points than its count says.
                                regionList.add(region);
                            }
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yq"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yw"));
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yq"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yv"));
        }
        // The last region that holds the point inside or on its edge wins
        for (GeoRegion region : regionList) {
            boolean isInArea = region.isInArea(latitude, longitude);
            boolean isOnEdge = region.isOnEdge(latitude, longitude);
            if (isInArea || isOnEdge) {
                resultName = region.getName();
            }
        }
        return resultName;
    }

    // Reverses the array in place, turning the file's little-endian values into big-endian ones
    public static void reverseBytes(byte[] doubleBuf) {
        // Swaps mirrored pairs for length / 2 steps: {1,2,3,4} becomes {4,3,2,1}, and the middle
        // byte of an odd-length array stays in place.
        int i = 0;
        while (i < doubleBuf.length / 2) {
            byte temp = doubleBuf[i];
            doubleBuf[i] = doubleBuf[doubleBuf.length - i - 1];
            doubleBuf[doubleBuf.length - i - 1] = temp;
            i++;
        }
    }

    /**
     * Writes the current zip entry's bytes into file only if the file did not exist and
     * createNewFile succeeds. An existing file is left untouched and gives false.
     */
    public static boolean extractEntry(final File file, final ZipInputStream zis) throws IOException {
        boolean result = false;
        final byte[] buffer = new byte[1024];
        if (!file.exists()) {
            boolean created = file.createNewFile();
            if (!created) {
                return false;
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                int length = zis.read(buffer);
                while (length != -1) {
                    fos.write(buffer, 0, length);
                    length = zis.read(buffer);
                    // result turns true only after at least one chunk is written, so an empty
                    // entry returns false even though the empty file remains created.
                    result = true;
                }
            } catch (IOException e) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xw"));
                // A partly written entry does not count as extracted
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns null unchanged, and also any path whose trimmed form equals the replacement
     * constant. Otherwise, each of two marker strings, when present, triggers a trim and then a
     * replaceAll of its pattern with that constant.
     */
    public static String normalizePath(String filePath) {
        if (filePath == null
                || mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x").equals(filePath.trim())) {
            return filePath;
        }
        // replaceAll treats its first argument as a regular expression, not literal text, and the
        // path is trimmed only when a replacement runs.
        if (filePath.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}z{"))) {
            filePath = filePath.trim().replaceAll(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yr"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        }
        if (filePath.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ys"))) {
            filePath = filePath.trim().replaceAll(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yp"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        }
        return filePath;
    }
}
