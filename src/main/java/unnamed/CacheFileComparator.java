package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders a tile cache's files newest first, so the files kept are the most recently written. */
public class CacheFileComparator implements Comparator<File> {
    public final FileCache cache;

    public CacheFileComparator(FileCache cache) {
        this.cache = cache;
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
