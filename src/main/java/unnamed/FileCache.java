/*
 * Returns the bytes of a cached file for a geohash key, fetching and unzipping it through
 * CityDataManager when it is not on disk. getBytes creates that manager lazily from the stored
 * width and height, then scans CACHE_DIR to find the key's file and delete stale ones. On a miss
 * it resolves the key, trims the directory and extracts the archive under the key's name. It then
 * has the manager resolve keys around its current location and reads the file into memory. The
 * manager lives across calls, so its location is shared between them.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Caches data files in the app cache directory, named by their key.
 */
public class FileCache {
    /**
     * This is evaluated once when the class is initialised, so AppContext must already return a
     * context at that point.
     */
    public static final String CACHE_DIR = AppContext.getContext().getCacheDir().getAbsolutePath() + File.separator + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzty");
    public int cacheWidth;
    public int cacheHeight;

    /**
     * Created on the first getBytes call. Later changes to cacheWidth or cacheHeight do not reach
     * a manager that already exists.
     */
    public CityDataManager cache;

    public FileCache(int width, int height) {
        this.cacheWidth = width;
        this.cacheHeight = height;
    }

    public byte[] getBytes(long targetGeoHash) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzt{");
        AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xztz") + targetGeoHash);
        if (cache == null) {
            cache = new CityDataManager(cacheWidth,cacheHeight);
        }
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xztt"));
        String mbtilesPath = null;
        boolean deleteQuiet = false;
        long now = System.currentTimeMillis();
        // Files other than the requested one are deleted during the scan when last modified more
        // than 30 days before now. The requested file is kept whatever its age.
        long cacheLifeMillis = TimeUnit.DAYS.toMillis(30);
        File []cityFiles = new File(CACHE_DIR).listFiles();
        if (cityFiles != null) {
            for (File file : cityFiles) {
                if (file.isDirectory()) {
                    // Directories are skipped; scanning continues with the next entry.
                    continue;
                }
                String fileName = file.getName();
                if (fileName.equals(String.valueOf(targetGeoHash))) {
                    // Get file
                    mbtilesPath = CACHE_DIR + File.separator + fileName;
                } else {
                    // Delete expired file
                    deleteQuiet = now - file.lastModified() > cacheLifeMillis;
                    if (deleteQuiet && !file.delete()) {
                        AppLog.debug(tag,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xp"));
                    }
                }
            }
        }
        // On a miss, status 2 returns null and status 3 returns an empty array, so callers can
        // tell both apart from real file bytes. Any other status is taken to carry an archive
        // path.
        if (mbtilesPath == null) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xztu"));
            CityResult result = cache.resolveCity(String.valueOf(targetGeoHash));
            if (result.getStatus() == 2) {
                AppLog.info(tag,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzu|"));
                return null;
            }
            if (result.getStatus() == 3){
                AppLog.info(tag,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzu}"));
                return new byte[]{};
            }
            String zipPath = result.getPath();

            cityFiles = new File(CACHE_DIR).listFiles();
            // Keep only the first three files in sort order
            if (cityFiles != null) {
                // Up to three entries are left alone. From four on, the sorted array keeps indices
                // 0 to 2 and deletes the rest, so five entries lose indices 3 and 4. This runs
                // before extraction, so the new file joins at most three kept entries.
                if (cityFiles.length < 4) {
                } else {
                    Arrays.sort(cityFiles, new CacheFileComparator(this));
                    for (int i = 0; i < cityFiles.length; i++) {
                        if (i < 3) {
                            continue;
                        }
                        if (!cityFiles[i].delete()) {
                            AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xp"));
                        }
                    }
                }
            }
            String cachePath = CACHE_DIR + File.separator;
            boolean unzipSuccess = FileUtils.unzipArchive(zipPath, cachePath, String.valueOf(targetGeoHash));
            if (!unzipSuccess) {
                AppLog.error(tag,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzzu"));
            }
            // The read path is the key's name inside CACHE_DIR, the same name passed to
            // unzipArchive.
            mbtilesPath = cachePath + targetGeoHash;
        }

        GeoPoint targetLocation = cache.getLocation();
        // Both coordinates must be nonzero for the location to count, so x or y exactly 0.0 skips
        // the neighbour lookup. Surrounding keys are resolved only when the requested key equals
        // the location's precision-15 geohash; encodeGeohash takes y first, then x.
        if (targetLocation.x != 0.0 && targetLocation.y != 0.0) {
            if (targetGeoHash != LocationHelper.encodeGeohash(targetLocation.y, targetLocation.x, 15)) {
                AppLog.debug(tag,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzu~"));
            } else {
                // Resolve the surrounding keys as well
                Long []aroundGeoHash = new RouteSampler(targetGeoHash, targetLocation).computeCirclePoints();
                String aroundTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|");
                if (aroundGeoHash.length <= 0) {
                    AppLog.info(aroundTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzu\u007f"));
                } else {
                    AppLog.info(aroundTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzux"));
                    for (Long geoHash : aroundGeoHash) {
                        // The results are discarded, and these calls are made only for their
                        // effect inside the manager.
                        cache.resolveCity(String.valueOf(geoHash.longValue()));
                    }
                }
            }
        } else {
            AppLog.debug(tag,mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzuy"));
        }



        byte[] fileBytes = {};
        try (FileInputStream inputStream = new FileInputStream(new File(mbtilesPath))) {
            // The buffer is sized from available() and filled by one read, and a read of 0 bytes
            // gives an empty array. Any IOException, including a missing file, also gives an empty
            // array.
            fileBytes = new byte[inputStream.available()];
            int length = inputStream.read(fileBytes);
            if (length == 0) {
                fileBytes = new byte[]{};
            }
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzuz"));
            fileBytes = new byte[]{};
        }
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzu{") + fileBytes.length);
        return fileBytes;
    }

}
