/*
 * Writes log records to rotating files on disk, with one LogSession per log type holding that
 * type's directory, current file name, open writer and rotation flag. log() is the entry point:
 * under a lock on the class it gets the session, checks permission, makes sure a current file
 * exists, rotates to a new file when the size limit is passed, and appends the formatted record.
 * Rotation prunes old files by age and by count. configure() must run first, because it sets the
 * root directory and enables logging, and closeAll() releases every writer.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.fenrevan.mename.AppLogger;
import com.telnenor.security.StringDecrypter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * LogFileManager handles the file operations for persisting application logs.
 * It manages log file creation, rotation, pruning, and writing.
 */
public final class LogFileManager {

    /**
     * Static, so it is shared by every instance. log() drops records while it is false,
     * configure() sets it from whether a directory was given, and writeToFile() sets it to true.
     */
    public static boolean enabled;
    /**
     * Count cap used by pruneLogs, set by configure to a value from 1 to 20.
     */
    public int maxFiles;
    /**
     * Size limit in bytes for log types other than the header type, set by configure to 1 MiB or 2
     * MiB.
     */
    public int maxFileSize;
    /**
     * Maximum file age that pruneLogs keeps, from 1 to 5 days in milliseconds.
     */
    public long maxAgeMillis;
    /**
     * One session per log type string, created lazily by getOrCreateSession and closed by
     * closeAll.
     */
    public Map<String, LogSession> sessions = new ConcurrentHashMap<>();

    /**
     * Root log directory, null until configure receives a non-null path.
     */
    public String directory = null;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Matches files of the header type: name of exactly 28 characters, a fixed prefix, a fixed
     * character at index 17, and the same extension string that buildFileName picks for that type.
     */
    public static boolean isPrimaryLogFile(File file, String name) {
        return name.startsWith(StringDecrypter.decrypt("~rt~"))
                && name.endsWith(StringDecrypter.decrypt("~rt\u007f"))
                && name.length() == 28
                && String.valueOf(name.charAt(17))
                .equals(StringDecrypter.decrypt("~yr"));
    }

    /**
     * Same test as isPrimaryLogFile, but with the extension buildFileName uses for every other log
     * type.
     */
    public static boolean isSecondaryLogFile(File file, String name) {
        return name.startsWith(StringDecrypter.decrypt("~rt~"))
                && name.endsWith(StringDecrypter.decrypt("~rtx"))
                && name.length() == 28
                && String.valueOf(name.charAt(17))
                .equals(StringDecrypter.decrypt("~yr"));
    }

    public static void setEnabled(boolean logToFile) {
        LogFileManager.enabled = logToFile;
    }

    /**
     * Guarantees that the session has a current file name before a write. It returns at once if
     * the recorded file still exists; otherwise it creates the directory and a fresh file, or
     * adopts the newest matching file in an existing directory.
     */
    public final void ensureLogFile(LogSession session, String logType) throws IOException {
        String fileName = session.fileName();
        String path = session.directory();
        boolean fileNameEmpty = TextUtils.isEmpty(fileName);

        // An empty name means that no file has been chosen yet, so the existence check is skipped
        // and a file is selected below.
        if (!fileNameEmpty) {
            File f = new File(path, fileName);
            if (f.exists()) {
                return;
            }
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~rtz"));
        }

        File directory = new File(path);
        if (!directory.exists()) {
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~rt{"));
            // A new directory holds nothing to prune, so the flag is cleared before writeToFile,
            // which would otherwise prune.
            session.setRotationNeeded(false);
            ensureDirectory(path);
            writeToFile(session, buildFileName(logType), logType);
        } else {
            // The directory exists but the recorded file does not, or none is recorded, so
            // selectCurrentFile picks the newest matching file or makes one.
            selectCurrentFile(directory, session, logType);
        }
    }

    /**
     * Creates the directory and its parents if they are missing, and only logs the outcome. The
     * caller continues even when creation fails.
     */
    public final void ensureDirectory(String dir) {
        boolean success = false;
        File directory = new File(dir);
        if (directory.exists()) {
            return;
        }

        try {
            // A SecurityException leaves success false, so that case is logged as both errors.
            success = directory.mkdirs();
        } catch (SecurityException ignored) {
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~rtt"));
        }

        if (!success) {
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~rtu"));
        } else {
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~ru|"));
        }
    }

    /**
     * Switches the session to fileName: it opens the file for appending, replaces and closes the
     * old writer, prunes if rotation was requested, and records the name. For the header type it
     * writes the column header into a file that is still empty. If the directory or the name is
     * empty, it returns without changing anything.
     */
    public final void writeToFile(LogSession session, String fileName, String logType) throws IOException {
        String dir = session.directory();
        BufferedWriter bufferedWriter = session.writer();
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~ru\u007f"));
            return;
        }
        File file = new File(dir, fileName);
        // Append mode keeps existing content when the same name is reopened, for example when
        // buildFileName returns a name already on disk.
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        synchronized (LogFileManager.class) {
            // The previous writer is closed here because the session is about to point at a new
            // one. A failed close is only logged.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    AppLogger.log(StringDecrypter.decrypt("~rty"),
                            StringDecrypter.decrypt("~ru}"));
                }
            }
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
            bufferedWriter = new BufferedWriter(writer);
            session.setWriter(bufferedWriter);

            // Pruning runs after the new file is created, so that file is among those listed and,
            // being the newest, is the last one the count rule reaches.
            if (session.isRotationNeeded()) {
                pruneLogs(dir, logType);
            }

            session.setFileName(fileName);
            setEnabled(true);

            if (logType.equals(StringDecrypter.decrypt("}|r"))) {
                // Only add headers when the log file is still empty
                if (file.length() == 0) {
                    session.writer().append(buildHeader());
                    session.writer().flush();
                }
            }
            AppLogger.log(StringDecrypter.decrypt("~rty"),
                    StringDecrypter.decrypt("~ru~") + fileName);
        }
    }

    /**
     * Deletes files from the end of the array backwards: all of them when numFiles is -1,
     * otherwise the first numFiles entries. With files sorted oldest first, those are the oldest.
     * It stops and returns false at the first failed delete, returns false on a null or empty
     * array, and deletes nothing when numFiles is 0.
     */
    public final boolean deleteFiles(File[] files, int numFiles) {
        if (files == null || files.length <= 0) {
            return false;
        }
        final String errorMsg = StringDecrypter.decrypt("~rux");
        final String msgTag = StringDecrypter.decrypt("~rty");
        try {
            if (numFiles == -1) {
                for (int i = files.length - 1; i >= 0; i--) {
                    boolean deleteSuccess = files[i].delete();
                    if (!deleteSuccess) {
                        AppLogger.log(msgTag, errorMsg);
                        return false;
                    }
                }
            } else {
                for (int i = numFiles - 1; i >= 0; i--) {
                    boolean deleteSuccess = files[i].delete();
                    if (!deleteSuccess) {
                        AppLogger.log(msgTag, errorMsg);
                        return false;
                    }
                }
            }
        } catch (SecurityException ignored) {
            AppLogger.log(msgTag,
                    StringDecrypter.decrypt("~ruy"));
            return false;
        }
        return true;
    }

    /**
     * Flushes after each record so that the text reaches the file at once. A session without a
     * writer drops the record silently.
     */
    public final void writeRecord(LogRecord r, LogSession session) throws IOException {
        String s = formatRecord(r);
        BufferedWriter writer = session.writer();
        if (writer != null) {
            writer.append(s);
            writer.flush();
        }
    }

    /**
     * Applies two retention rules to the matching files in dir: age first, then count. Failures
     * during the age pass are collected and logged once, and do not stop the count pass.
     */
    public final void pruneLogs(String dir, String logType) {
        boolean isError = false;
        File logDirFile = new File(dir);
        String errorMessage = null;
        File[] sortedFiles = listLogFiles(logDirFile, logType);
        final String logTag = StringDecrypter.decrypt("~rty");
        if (sortedFiles != null && sortedFiles.length > 0) {
            try {
                // The files are sorted oldest first. If lastModified values change during the
                // sort, the comparator can break its contract. The exception is logged and the
                // files are used in whatever order the sort left them.
                Arrays.sort(sortedFiles, new ModifiedTimeComparator());
            } catch (IllegalArgumentException e) {
                AppLogger.log(logTag,
                        StringDecrypter.decrypt("~ruz"));
            }

            try {
                // If even the newest file (the last one) is past maxAgeMillis, every file is
                // expired, so all of them are deleted in one call.
                long age = getLastModified(sortedFiles[sortedFiles.length - 1]);
                if (System.currentTimeMillis() - age > maxAgeMillis) {
                    AppLogger.log(logTag,
                            StringDecrypter.decrypt("~ru{"));
                    deleteFiles(sortedFiles, -1);
                } else {
                    // Otherwise the files are walked from newest to oldest and each one older than
                    // maxAgeMillis is deleted on its own; a failed delete is logged and the walk
                    // goes on.
                    int i = sortedFiles.length - 1;
                    while (i >= 0) {
                        age = getLastModified(sortedFiles[i]);
                        if (System.currentTimeMillis() - age > maxAgeMillis) {
                            AppLogger.log(logTag,
                                    StringDecrypter.decrypt("~rut") + sortedFiles[i].getName());

                            boolean success = sortedFiles[i].delete();
                            if (!success) {
                                AppLogger.log(logTag,
                                        StringDecrypter.decrypt("~ruu"));
                            }
                        }
                        i--;
                    }
                }
            } catch (SecurityException ignored) {
                errorMessage = StringDecrypter.decrypt("~rz}");
                isError = true;
            } catch (Exception ignored) {
                errorMessage = StringDecrypter.decrypt("~rz|");
                isError = true;
            }

            if (isError) {
                AppLogger.log(logTag, errorMessage);
            }

            // Count rule. For example, with 22 files and maxFiles 20 the 2 oldest entries, indices
            // 1 and 0, are deleted. With exactly 20 files numFiles is 0 and nothing is deleted.
            int numFiles = sortedFiles.length;
            if (numFiles >= maxFiles) {
                numFiles = sortedFiles.length - maxFiles;
                AppLogger.log(logTag,
                        StringDecrypter.decrypt("~rz~"));
                deleteFiles(sortedFiles, numFiles);
            }
        }
    }

    /**
     * Chooses the name test by log type. File.listFiles returns null when logDir is not a readable
     * directory, and callers check for that.
     */
    public final File[] listLogFiles(File logDir, String logType) {
        FilenameFilter filter = logType.equals(StringDecrypter.decrypt("}|r")) ?
                (dir, filename) -> isPrimaryLogFile(dir, filename) :
                (dir, filename) -> isSecondaryLogFile(dir, filename);
        return logDir.listFiles(filter);
    }

    /**
     * Returns the cached session for logType or registers a new one. Only the header type gets the
     * subdirectory appended to the root directory.
     */
    public final LogSession getOrCreateSession(String logType) {
        if (sessions.containsKey(logType)) {
            return sessions.get(logType);
        } else {
            LogSession session = new LogSession();
            String dir = directory;
            if (!logType.equals(StringDecrypter.decrypt("~~z\u007f")) && logType.equals(StringDecrypter.decrypt("}|r"))) {
                dir = directory + LogFileConstants.SEPARATOR + LogFileConstants.APP_LOG_DIRECTORY;
            }

            session.setDirectory(dir);
            sessions.put(logType, session);
            return session;
        }
    }

    /**
     * Kept separate so that the SecurityException that lastModified can throw is declared and
     * caught by pruneLogs.
     */
    public final long getLastModified(File file) throws SecurityException {
        return file.lastModified();
    }

    /**
     * Header-type records carry only their message plus a line separator. Every other type gets
     * timestamp, level, tag, message and the stack trace, and Log.getStackTraceString gives an
     * empty string when there is no throwable.
     */
    public final String formatRecord(LogRecord logRecord) {
        StringBuilder sb = new StringBuilder();
        if (logRecord.getType().equals(StringDecrypter.decrypt("}|r"))) {
            sb.append(String.format(Locale.ENGLISH,
                    StringDecrypter.decrypt("~rz\u007f"),
                    logRecord.getMessage() + System.lineSeparator()));
        } else {
            sb.append(String.format(Locale.ENGLISH, StringDecrypter.decrypt("~rzx"),
                    currentTimestamp(),
                    logRecord.getLevel(),
                    logRecord.getTag(),
                    logRecord.getMessage() + System.lineSeparator() + Log.getStackTraceString(logRecord.getThrowable())));
        }

        return sb.toString();
    }

    /**
     * Formats the current time with a fixed pattern through DateFormatter.
     */
    public final String currentTimestamp() {
        return DateFormatter.format(Calendar.getInstance().getTime(), StringDecrypter.decrypt("~rzy"));
    }

    /**
     * Clamps the limits and sets the root directory. For example, maxFileSize 5 becomes min(5, 2)
     * = 2 MiB = 2097152 bytes, 0 or a negative value also gives 2 MiB, and 1 gives 1048576. A null
     * fileName keeps the old directory and disables logging.
     */
    public void configure(
            final int maxFileSize,
            final String fileName,
            final int maxBackupIndex,
            final int maxDaysToRetain) {
        this.maxFileSize =
                (maxFileSize > 0
                        ? Math.min(maxFileSize, 2)
                        : 2)
                        * 1024
                        * 1024;

        this.maxFiles =
                maxBackupIndex > 0
                        ? Math.min(maxBackupIndex, 20)
                        : 20;

        // For example, maxDaysToRetain 3 gives 3 * 86400000 = 259200000 ms, while 0 or anything
        // above 5 gives 5 days.
        long days = maxDaysToRetain > 0 ? Math.min(maxDaysToRetain, 5) : 5;
        this.maxAgeMillis = days * 86400000L;

        boolean b = false;
        if (fileName != null) {
            directory = fileName;
            b = true;
        }

        setEnabled(b);
        AppLogger.log(StringDecrypter.decrypt("~rty"),
                StringDecrypter.decrypt("~rzz"));
    }

    /**
     * The header type rotates above a fixed 1 MiB (1048576 bytes), whatever maxFileSize is, and
     * other types rotate above maxFileSize. A missing file reports length 0, so it does not
     * rotate.
     */
    public final boolean shouldRotate(String logType, String path, String filename) {
        File file = new File(path, filename);
        long currentSize = file.length();
        if (logType.equals(StringDecrypter.decrypt("}|r"))) {
            return (currentSize > 1048576);
        }
        return !(currentSize <= maxFileSize);
    }

    /**
     * The name is a fixed prefix, the current time formatted in the default locale, and the type's
     * extension. Two calls that format to the same time string give the same name.
     */
    public final String buildFileName(String logType) {
        StringBuilder fileName = new StringBuilder();
        final String fileExtension;

        if (logType.equals(StringDecrypter.decrypt("}|r"))) {
            fileExtension = StringDecrypter.decrypt("~rt\u007f");
        } else {
            fileExtension = StringDecrypter.decrypt("~rtx");
        }

        Date currentTime = Calendar.getInstance().getTime();
        String dateInfo = (new SimpleDateFormat(StringDecrypter.decrypt("~rz{"), Locale.getDefault())).format(currentTime);
        fileName.append(StringDecrypter.decrypt("~rzt"));
        fileName.append(dateInfo).append(fileExtension);
        return fileName.toString();
    }

    /**
     * Reopens an append writer only when the session has none, as after closeAll. An existing
     * writer is left untouched, and a session with no directory or file name only logs.
     */
    public final void reopenWriter(LogSession cache) throws IOException {
        BufferedWriter bufferedWriter = cache.writer();
        String directory = cache.directory();
        String fileName = cache.fileName();

        OutputStreamWriter writer;
        if (bufferedWriter == null) {
            if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(fileName)) {
                AppLogger.log(StringDecrypter.decrypt("~rty"),
                        StringDecrypter.decrypt("~rzu"));
            } else {
                File file = new File(directory, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                synchronized (LogFileManager.class) {
                    writer = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
                    cache.setWriter(new BufferedWriter(writer));
                }
            }
        }
    }

    /**
     * Prunes first if a rotation is pending and clears the flag. Then it adopts the newest
     * matching file as the session's current file, or creates a new file when none match. When
     * listing fails it returns and the file name stays as it was.
     */
    public final void selectCurrentFile(File logDir, LogSession cache, String logType) throws IOException {
        boolean pruneNeeded = cache.isRotationNeeded();
        String directory = cache.directory();
        if (pruneNeeded) {
            // It's time to delete some files
            pruneLogs(directory, logType);
            cache.setRotationNeeded(false);
        }
        File[] files = listLogFiles(logDir, logType);
        final String logTag = StringDecrypter.decrypt("~rty");
        if (files == null) {
            AppLogger.log(logTag,
                    StringDecrypter.decrypt("~r{|"));
            return;
        }
        if (files.length == 0) {
            AppLogger.log(logTag,
                    StringDecrypter.decrypt("~r{}"));
            cache.setRotationNeeded(false);
            String fileName = buildFileName(logType);
            writeToFile(cache, fileName, logType);
        } else {
            try {
                Arrays.sort(files, new ModifiedTimeComparator());
            } catch (IllegalArgumentException e) {
                AppLogger.log(logTag,
                        StringDecrypter.decrypt("~r{~"));
            }
            // After the ascending sort, the last element is the newest file. Only the name is set
            // here; the writer is opened later by reopenWriter in log().
            cache.setFileName(files[files.length - 1].getName());
        }
    }

    /**
     * Orders files by lastModified, ascending. Files that are missing or unreadable report 0, so
     * they sort first.
     */
    public static class ModifiedTimeComparator implements Comparator<File>, Serializable {
        @Override
        public int compare(File f1, File f2) {
            return Long.compare(f1.lastModified(), f2.lastModified());
        }
    }

    /**
     * Paths under any of four fixed prefixes pass without a check. Any other path needs two
     * permissions, checked in order; the first one missing is logged and the method returns false.
     */
    public boolean hasStoragePermission(String logDir) {
        if (logDir.startsWith(StringDecrypter.decrypt("~r{\u007f"))
                || logDir.startsWith(StringDecrypter.decrypt("~r{x"))
                || logDir.startsWith(StringDecrypter.decrypt("~r{y"))
                || logDir.startsWith(StringDecrypter.decrypt("~r{z"))) {
            return true;
        } else {
            boolean hasFirstPermission = PermissionChecker.hasPermission(AppContext.getContext(), StringDecrypter.decrypt("}\u007fs{"));
            String logTag = StringDecrypter.decrypt("~rty");
            String message;
            if (!hasFirstPermission) {
                message = StringDecrypter.decrypt("~r{{");
            } else {
                if (PermissionChecker.hasPermission(AppContext.getContext(), StringDecrypter.decrypt("~r{t"))) {
                    return true;
                }
                message = StringDecrypter.decrypt("~r{u");
            }

            AppLogger.log(logTag, message);
            return false;
        }
    }

    /**
     * Closes every session's writer under the class lock and clears it, even when the close fails.
     * The next log() then reopens a writer through reopenWriter or writeToFile.
     */
    public void closeAll() {
        synchronized (LogFileManager.class) {
            for (Map.Entry<String, LogSession> entry : sessions.entrySet()) {
                LogSession session = entry.getValue();
                if (session != null && session.writer() != null) {
                    try {
                        session.writer().close();
                    } catch (IOException e) {
                        AppLogger.log(StringDecrypter.decrypt("~rty"),
                                StringDecrypter.decrypt("\u007f{r|"));
                    }
                    session.setWriter(null);
                }
            }
        }
    }

    /**
     * Joins fixed column names with a repeated separator string and ends with a line separator.
     * writeToFile writes it only into an empty header-type file.
     */
    public static String buildHeader() {
        return StringDecrypter.decrypt("~rw\u007f") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rwx") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("}\u007f") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("z\u007fp") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("z\u007fq") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("}~") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("}}") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("z\u007fw") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rwy") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rwz") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~z") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~{") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rw{") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rwt") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rwu") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rt|") +
                StringDecrypter.decrypt("}|p") +
                StringDecrypter.decrypt("~rt}") +
                System.lineSeparator();
    }

    /**
     * Every step runs under the class-wide lock, which is also taken again, reentrantly, in
     * writeToFile. Calls from any instance or thread are therefore serialized.
     */
    public void log(LogRecord record) {
        if (enabled) {
            final String logType = record.getType();
            synchronized (LogFileManager.class) {
                try {
                    LogSession cache = getOrCreateSession(logType);
                    // The permission check is skipped whenever LoggingSwitch.getLevel() is not 0.
                    // Otherwise a failed check drops the record.
                    if (LoggingSwitch.getLevel() != 0 || hasStoragePermission(directory)) {
                        ensureLogFile(cache, logType);
                        // No file could be chosen or created, for example because listing the
                        // directory failed, so the record is dropped.
                        if (TextUtils.isEmpty(cache.fileName())) {
                            return;
                        }
                        boolean rotateLog = shouldRotate(logType, cache.directory(), cache.fileName());
                        if (rotateLog) {
                            // Setting the flag first makes writeToFile prune old files as it
                            // switches to the newly named file.
                            cache.setRotationNeeded(true);
                            String fileName = buildFileName(logType);
                            writeToFile(cache, fileName, logType);
                        } else {
                            reopenWriter(cache);
                        }
                        writeRecord(record, cache);
                    } else {
                        return;
                    }
                } catch (IOException e) {
                    // Any I/O failure while opening or writing drops this record after logging.
                    // The enabled flag stays as it was.
                    AppLogger.log(StringDecrypter.decrypt("~rty"),
                            StringDecrypter.decrypt("\u007f{r}"));
                }
            }
        }
    }

}
