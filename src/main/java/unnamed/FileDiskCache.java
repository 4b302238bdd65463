package unnamed;

import android.content.Context;

import org.bouncycastle.util.encoders.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A {@link DiskCache} in a directory: one file per key, named by the key's SHA-1. An entry is
 * written to a temporary file and appears under its key only when committed.
 */
public class FileDiskCache implements DiskCache {
    public static final String TEMP_SUFFIX = ".tmp";

    public final File directory;

    public FileDiskCache(File directory) {
        this.directory = directory;
    }

    /** The cache in the app's cache directory. */
    public static FileDiskCache create(Context context, String name) {
        return new FileDiskCache(new File(context.getCacheDir(), name));
    }

    public static String fileNameFor(String key) {
        try {
            return Hex.toHexString(MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public File fileFor(String key) {
        return new File(directory, fileNameFor(key));
    }

    @Override
    public boolean exists(String key, Object extra) {
        return fileFor(key).exists();
    }

    @Override
    public Editor edit(String key, Object extra) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File target = fileFor(key);
        File temp = new File(directory, target.getName() + TEMP_SUFFIX);
        return new Editor() {
            @Override
            public void write(CacheWriter writer, Object extra) throws IOException {
                try (OutputStream os = new FileOutputStream(temp)) {
                    writer.write(os);
                }
            }

            @Override
            public boolean commit() {
                return temp.exists() && (!target.exists() || target.delete()) && temp.renameTo(target);
            }

            @Override
            public CacheResource newOutputStream(Object extra) throws IOException {
                if (!commit()) {
                    throw new IOException("Cannot commit " + key);
                }
                return new FileResource(target);
            }
        };
    }

    @Override
    public long remove(String key) {
        return delete(fileFor(key));
    }

    @Override
    public long removeEntry(Entry2 entry) {
        return delete(new File(directory, entry.getId()));
    }

    public static long delete(File file) {
        long size = file.length();
        return file.exists() && file.delete() ? size : -1;
    }

    @Override
    public CacheResource get(String key, Object extra) {
        File file = fileFor(key);
        return file.exists() ? new FileResource(file) : null;
    }

    @Override
    public Collection<Entry2> entries() {
        List<Entry2> entries = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().endsWith(TEMP_SUFFIX)) {
                    entries.add(new Entry2() {
                        @Override
                        public String getId() {
                            return file.getName();
                        }

                        @Override
                        public long getLastModified() {
                            return file.lastModified();
                        }

                        @Override
                        public long getSize() {
                            return file.length();
                        }
                    });
                }
            }
        }
        return entries;
    }

    @Override
    public void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    /** An entry's file. */
    public static final class FileResource implements CacheResource {
        public final File file;

        public FileResource(File file) {
            this.file = file;
        }

        @Override
        public InputStream openStream() throws IOException {
            return new FileInputStream(file);
        }

        @Override
        public byte[] read() throws IOException {
            return Files.readAllBytes(file.toPath());
        }

        @Override
        public long size() {
            return file.length();
        }
    }
}
