/*
 * Finds the city for a location and keeps the data needed for that lookup in cache subdirectories.
 * checkCitySupport stores the coordinates in static fields and makes sure the admin info is
 * loaded: from a cache file under a week old, or else fetched, validated and unzipped on a
 * background thread. It then reads a city code from the extracted data at those coordinates and
 * loads that city's index from cache, or downloads it page by page. resolveCity maps a geohash to
 * an index entry and returns its file once the file's hash matches. The static cityCode and
 * coordinates are shared by every instance. Background tasks write adminInfo and cityIndex while
 * holding the manager's lock, or for loadCityPages without it.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CityDataManager {
    /**
     * Null when the canonical cache path cannot be resolved; checkCitySupport and resolveCity test
     * it and return early when it is empty.
     */
    public static final String cacheDir;
    public static final String dataDir;
    public static final String indexDir;
    public static final String downloadDir;

    /**
     * Static and shared by every instance; checkCitySupport writes it only after the code passes
     * the pattern check, and resolveCity reads it.
     */
    public static String cityCode;
    public static double longitude = 0;
    public static double latitude = 0;

    /**
     * Defaults that apply only when the constructor is given a non-positive value, because the
     * setters ignore such values.
     */
    public int maxTaskCount = 25;
    public int maxFileCount = 30;
    public AdminInfo adminInfo;
    public CityIndex cityIndex;

    static {
        String tmp;
        try {
            // A separator is appended so that file and directory names can be added by plain
            // concatenation.
            tmp = AppContext.getContext().getCacheDir().getCanonicalPath() + File.separator;
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzwz"));
            tmp = null;
        }
        cacheDir = tmp;

        dataDir = cacheDir + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzw{") + File.separator;
        indexDir = cacheDir + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzwt") + File.separator;
        downloadDir = cacheDir + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzwu") + File.separator;
    }

    public CityDataManager(int maxTaskCount, int maxFileCount) {
        setMaxTaskCount(maxTaskCount);
        setMaxFileCount(maxFileCount);
    }

    /**
     * A value of zero or less is logged and ignored, so for example setMaxFileCount(0) keeps the
     * earlier limit, which is 30 by default.
     */
    public void setMaxFileCount(int maxCount) {
        if (maxCount > 0) {
            maxFileCount = maxCount;
        } else {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzzz"));
        }
    }

    public void setMaxTaskCount(int maxCount) {
        if (maxCount > 0) {
            maxTaskCount = maxCount;
        } else {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzuu"));
        }
    }

    public final boolean isAdminInfoReady() {
        // Path of the cached admin JSON that loadAdminJson writes; its modification time is what
        // makes it fresh or stale.
        String adminJsonTmpFile = cacheDir + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fztu");
        boolean ret = false;

        // With nothing in memory, the cached file is parsed; with admin info already loaded, only
        // the file's age is checked.
        if (adminInfo == null) {
            AdminInfo adminInfoTemp = null;
            File file = new File(adminJsonTmpFile);
            if (file.exists()) {
                // 7 * 24 * 60 * 60 * 1000L = 604,800,000 ms, or one week. A file older than that
                // is deleted and not parsed, so adminInfoTemp stays null and a reload is scheduled
                // below.
                if (System.currentTimeMillis() - file.lastModified() > 7 * 24 * 60 * 60 * 1000L) {
                    if (file.delete()) {
                        AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzz}"));
                    }
                } else {
                    String adminInfoStr = FileUtils.readFileText(adminJsonTmpFile);

                    if (!TextUtils.isEmpty(adminInfoStr)) {
                        try {
                            adminInfoTemp = GsonHolder.getGson().fromJson(adminInfoStr, AdminInfo.class);
                        } catch (JsonSyntaxException e) {
                            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ztu"));
                        }
                    }
                }
            }

            // This assignment runs even on a failed read, so a null result leaves adminInfo null.
            adminInfo = adminInfoTemp;
            ret = adminInfo != null;

            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzz~") + ret);
        } else {
            // A stale file makes ret false, which also drops the in-memory copy at the reset
            // below, even though it was loaded.
            ret = FileUtils.isFileFresh(adminJsonTmpFile,
                            7 * 24 * 60 * 60 * 1000L);
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzz\u007f")
                    + ret);
        }

        if (!ret) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzzx"));

            // Cleared so that loadAdminJson's null guard lets it fetch again, instead of keeping
            // admin info whose file has gone stale.
            adminInfo = null;
            // The method returns false at once and the fetch runs in the background; a later call
            // finds the new cached file or the in-memory value.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Here hashCode() is the anonymous Runnable's own, which gives each worker
                    // thread a distinct name.
                    Thread.currentThread().setName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzst") + hashCode());

                    loadAdminJson(CityDataManager.this);

                    validateAdminFiles(CityDataManager.this);
                }
            });
        }

        return ret;
    }

    public static void loadAdminJson(CityDataManager manager) {
        // Locking on the manager serializes this method with validateAdminFiles and with other
        // loads for the same instance.
        synchronized(manager) {
            // When another task has already filled adminInfo, nothing is fetched again.
            if (manager.adminInfo == null) {
                String adminJson = LocationHelper.fetchRemoteString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fztz"));

                if (TextUtils.isEmpty(adminJson)) {
                    AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt{"));

                    return;
                }

                try {
                    Type adminListType = new AdminListTypeToken(manager).getType();
                    List<AdminInfo> adminInfos = GsonHolder.getGson().fromJson(adminJson, adminListType);

                    if (adminInfos == null || adminInfos.size() == 0) {
                        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), "adminJsonList is null");
                    } else {
                        // Only the first element of the list is used. It is stored in memory and
                        // written back to the cache file, which also renews the file's
                        // modification time for the week-long freshness check.
                        AdminInfo adminInfo = adminInfos.get(0);
                        if (adminInfo != null) {
                            manager.adminInfo = adminInfo;
                            String adminInfoStr = GsonHolder.getGson().toJson(manager.adminInfo);
                            FileUtils.writeTextFile(adminInfoStr, new File(cacheDir + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fztu")));
                        } else {
                            AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fztt"));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ztu"));
                }
            }
        }
    }

    /**
     * Run under the manager's lock after loadAdminJson. It keeps the data archive when its hash
     * matches the admin info, and otherwise deletes it, downloads it again and unzips it into
     * dataDir.
     */
    public static void validateAdminFiles(
            CityDataManager manager) {
        synchronized(manager) {
            AdminInfo adminInfo = manager.adminInfo;
            if (adminInfo == null) {
                return;
            }

            String cityOptionName = adminInfo.getFileName();
            // buildPathInside returns null when the name resolves outside dataDir, and the
            // emptiness check below then stops the method.
            String downloadFile = buildPathInside(dataDir, cityOptionName);
            String algorithm = adminInfo.getAlgorithm();
            String md5 = adminInfo.getHash();

            if (TextUtils.isEmpty(downloadFile) || TextUtils.isEmpty(md5)) {
                AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), "The adminJson file data is abnormal.");

                return;
            }

            File conDataFile = new File(downloadFile);
            if (conDataFile.exists()) {
                String resultMD5 = FileHashUtil.computeHashWithAlgorithm(new File(downloadFile), algorithm);
                // An empty computed hash never counts as a match, so a file whose hash cannot be
                // computed is treated as bad.
                if (!TextUtils.isEmpty(resultMD5) && resultMD5.equals(md5)) {
                    AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt}"));

                    return;
                }

                // The download below runs whether or not the delete succeeds.
                if (conDataFile.delete()) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt~"));
                }
            }

            boolean isSuccess = LocationHelper.downloadFile(
                    downloadFile, cityOptionName, algorithm, md5);
            if (isSuccess) {
                // The extracted name is the archive's file name with one fixed substring replaced;
                // checkCitySupport derives the same name the same way.
                boolean isUnzipSuccess = FileUtils.unzipArchive(downloadFile, dataDir,
                        conDataFile.getName().replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")));
                if (!isUnzipSuccess) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fztx"));
                }
            }
        }
    }

    public boolean checkCitySupport(double lon, double lat) {
        // The coordinates are stored before any check, so getLocation and the later lookup see
        // them even when this method returns false.
        CityDataManager.longitude = lon;
        CityDataManager.latitude = lat;

        if (TextUtils.isEmpty(cacheDir)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzu}"));

            return false;
        }

        // When admin info is not ready, the whole block is skipped and the method logs and returns
        // false at the end.
        if (isAdminInfoReady()) {
            boolean needSaveCityFilesSuccess = false;
            if (adminInfo != null) {
                String cityOptionName = adminInfo.getFileName();

                String adminData = buildPathInside(dataDir, cityOptionName);
                String algorithm = adminInfo.getAlgorithm();
                String md5 = adminInfo.getHash();

                if (TextUtils.isEmpty(adminData)) {
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzzt"));
                } else {
                    File conDataFile = new File(adminData);
                    String resultMD5 = FileHashUtil.computeHashWithAlgorithm(new File(adminData), algorithm);
                    // exists() is tested first, so a missing archive goes straight to the download
                    // task even though a hash was already computed for it.
                    if (conDataFile.exists() && !TextUtils.isEmpty(resultMD5) && resultMD5.equals(md5)) {
                        String cityFilesName = conDataFile.getName().replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
                        File conFile = new File(dataDir + cityFilesName);
                        // An extracted file that is already there is reused; otherwise the archive
                        // is unzipped again.
                        if (conFile.exists() || FileUtils.unzipArchive(adminData, dataDir, cityFilesName)) {
                            needSaveCityFilesSuccess = true;

                            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz{|"));
                        } else {
                            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzzu"));
                        }
                    } else {
                        // This runs when the archive is missing or its hash does not match.
                        // needSaveCityFilesSuccess stays false, so this call returns false and a
                        // later call can succeed once the task finishes.
                        BackgroundExecutor.getInstance().execute(new AdminDownloadTask(this));
                    }
                }
            }

            if (needSaveCityFilesSuccess) {
                if (adminInfo != null) {
                    String cityOptionName = adminInfo.getFileName();
                    String adminData = buildPathInside(dataDir, cityOptionName);
                    if (TextUtils.isEmpty(adminData)) {
                        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz{~"));
                        return false;
                    } else {
                        File conDataFile = new File(adminData);
                        String cityFilesName = conDataFile.getName().replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
                        // findNameAt looks up the name stored in the extracted data at the saved
                        // coordinates; an empty result means no city was found there.
                        String cityCode = FileUtils.findNameAt(
                                dataDir + cityFilesName, longitude, latitude);
                        if (TextUtils.isEmpty(cityCode)) {
                            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz{\u007f"));
                            return false;
                        } else {
                            // The code must match this pattern in full, because it is later used
                            // as a file name under indexDir and as the prefix of the page address.
                            boolean isNumfic = Pattern.compile(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yz")).matcher(cityCode).matches();
                            if (!isNumfic) {
                                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz{x"));
                                return false;
                            } else {
                                CityDataManager.cityCode = cityCode;

                                boolean isLatestCityIndex = false;

                                // For the same city already in memory, only the index file's age
                                // is checked; for any other city the cached index is read, which
                                // also enforces the one-week age limit.
                                if (cityIndex != null && cityCode.equals(cityIndex.getCityCode())) {
                                    isLatestCityIndex = FileUtils.isFileFresh(indexDir + cityCode, 7 * 24 * 60 * 60 * 1000L);
                                } else {
                                    cityIndex = readCachedCityList(cityCode);
                                    isLatestCityIndex = cityIndex != null;
                                }

                                boolean ret = false;
                                if (isLatestCityIndex) {
                                    List<CityEntry> cityItems = cityIndex.getEntries();

                                    // The geohash of the stored point is matched against the
                                    // entries' file names in the same way resolveCity matches its
                                    // argument.
                                    String desGeohash = String.valueOf(LocationHelper.encodeGeohash(longitude, latitude, 15));
                                    CityEntry currentCityItem = findCityByCode(desGeohash, cityItems);

                                    if (currentCityItem != null) {
                                        ret = true;
                                    }
                                } else {
                                    // With a stale or missing index, a download is queued and this
                                    // call returns false.
                                    requestCityDownload(cityCode);
                                }

                                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), "check city Support is：" + ret);

                                return ret;
                            }
                        }
                    }
                } else {
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz{}"));
                    return false;
                }
            }
        }

        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz{y"));

        return false;
    }

    /**
     * The synchronized lock covers only the submission; the pages load later on the executor
     * thread.
     */
    public final synchronized void requestCityDownload(final String cityCode) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzz|"));

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzst") + hashCode());

                loadCityPages(CityDataManager.this, cityCode);
            }
        });
    }

    /**
     * 分页加载城市索引数据，并写入到文件中
     **/

    public static void loadCityPages(CityDataManager manager, String cityCode) {
        // Entries from every page and from the unpaged request are collected here, and are written
        // only if at least one arrives.
        List<CityEntry> cityItemTemp = new ArrayList<>();
        List<CityEntry> cityItems = null;

        List<CityEntry> tempCityItems;
        int page = 1;

        do {
            tempCityItems = null;

            // Each page address is the city code, a fixed separator and the page number, counted
            // from 1.
            String cityPageUrl = cityCode + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr") + (page);
            String cityPageInfo = LocationHelper.fetchRemoteString(cityPageUrl);
            try {
                Type pageType = new CityPageListTypeToken(manager).getType();
                tempCityItems = GsonHolder.getGson()
                        .fromJson(cityPageInfo, pageType);
                if (tempCityItems != null) {
                    cityItemTemp.addAll(tempCityItems);
                }
            } catch (JsonSyntaxException e) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ztu"));
            }

            // A null page, a parse failure or a page shorter than 59 entries ends the loop. For
            // example, pages of 59, 59 and 12 entries make three requests and collect 130 entries.
            // A last page of exactly 59 entries leads to one more request.
            if (tempCityItems == null || tempCityItems.size() < 59) {
                break;
            }

            page += 1;
        } while (true);

        // After the pages, the city code itself is fetched as an address and its entries are
        // appended to the same list.
        String cityIndexUrl = cityCode;
        String cityIndexInfo = LocationHelper.fetchRemoteString(cityIndexUrl);
        try {
            Type indexType = new CityIndexListTypeToken(manager).getType();
            cityItems = GsonHolder.getGson().fromJson(cityIndexInfo, indexType);
            if (cityItems != null) {
                cityItemTemp.addAll(cityItems);
            }
        } catch (JsonSyntaxException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ztu"));
        }

        // When nothing was collected, no index is built and manager.cityIndex keeps its old value.
        if (cityItemTemp.size() > 0) {
            manager.cityIndex = new CityIndex(cityCode, cityItemTemp);

            String cityItemsStr = GsonHolder.getGson().toJson(manager.cityIndex);

            // The file is named after the city code, which is the name readCachedCityList and the
            // freshness check look for.
            File indexDataFile = new File(indexDir + cityCode);

            if (!indexDataFile.getParentFile().exists()) {
                indexDataFile.getParentFile().mkdirs();
            }

            FileUtils.writeTextFile(cityItemsStr, indexDataFile);
        }
    }

    public final CityIndex readCachedCityList(String cityCode) {
        File cityIndexFile = new File(indexDir + cityCode);
        // The age test here uses >=, so a file exactly one week old is already stale, while
        // isAdminInfoReady uses > for its own file.
        if (!cityIndexFile.exists() || System.currentTimeMillis() - cityIndexFile.lastModified() >= 7 * 24 * 60 * 60 * 1000L) {
            return null;
        }

        String cityItemsInfo;
        try {
            cityItemsInfo = FileUtils.readFileText(cityIndexFile.getCanonicalPath());
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzzy"));
            return null;
        }

        // 读取解析数据
        try {
            Type citiesType = new TypeToken<CityIndex>() {
            }.getType();

            return GsonHolder.getGson().fromJson(cityItemsInfo, citiesType);
        } catch (JsonSyntaxException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ztu"));
        }

        return null;
    }

    /**
     * Returns the first non-null entry whose file name ends with desCode followed by a fixed
     * suffix. Entries with an empty name are skipped, and an empty code or a null list gives null.
     */
    public final CityEntry findCityByCode(String desCode, List<CityEntry> cityItems) {
        if (TextUtils.isEmpty(desCode) || cityItems == null) {
            return null;
        }

        for (CityEntry c : cityItems) {
            if (c == null) {
                continue;
            }

            String cCode = c.getFileName();

            if (TextUtils.isEmpty(cCode)) {
                continue;
            }

            if (cCode.endsWith(desCode + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt\u007f"))) {
                return c;
            }
        }

        return null;
    }

    /**
     * Returns null when the resolved path falls outside baseDir. The separator added to the base
     * stops sibling directories from matching: for a base of /c/data and a target of /c/data2/f,
     * the target does not start with /c/data/. An empty result from buildPath is passed through
     * unchanged.
     */
    private static String buildPathInside(String baseDir, String name) {
        String path = FileUtils.buildPath(baseDir, name);
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        try {
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            String target = new File(path).getCanonicalPath();
            if (!target.startsWith(base)) {
                return null;
            }
        } catch (IOException e) {
            // A path that cannot be resolved to canonical form is treated as outside baseDir.
            return null;
        }
        return path;
    }

    public GeoPoint getLocation() {
        // Built from the static coordinates, which checkCitySupport last stored, with latitude
        // passed first.
        return new GeoPoint(latitude, longitude);
    }

    /**
     * Returns status 1 with the file path once the entry's file exists and its hash matches. It
     * returns 2 when an index or file download has been queued, and 3 for a missing cache
     * directory, a missing city code, no matching entry or a path outside downloadDir.
     */
    public CityResult resolveCity(String geoHash) {
        if (TextUtils.isEmpty(cacheDir)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzu}"));

            return new CityResult(3, null);
        }

        if (TextUtils.isEmpty(cityCode)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzu~"));

            return new CityResult(3, null);
        }

        if (cityIndex == null) {
            // The index is loaded lazily from the cache file only; this method never waits for a
            // download.
            cityIndex = readCachedCityList(cityCode);
        }

        if (cityIndex == null) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzu\u007f"));

            requestCityDownload(cityCode);

            return new CityResult(2, null);
        }

        List<CityEntry> cityItemList = cityIndex.getEntries();

        CityEntry currentCityItem = findCityByCode(geoHash, cityItemList);
        if (currentCityItem == null) {
            AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzux"));

            return new CityResult(3, null);
        }

        String conItem = currentCityItem.getFileName();
        String filePath =
                buildPathInside(downloadDir, conItem);
        String algorithm = currentCityItem.getAlgorithm();
        String md5 = currentCityItem.getHash();

        if (TextUtils.isEmpty(filePath)) {
            AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzuy"));

            return new CityResult(3, null);
        }

        File conDataFile = new File(filePath);
        if (!conDataFile.exists()) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzuz"));

            // Returns without waiting; the caller can call again once the download has finished.
            downloadFileAsync(filePath, conItem, algorithm, md5);

            return new CityResult(2, null);
        }

        String resultMD5 = FileHashUtil.computeHashWithAlgorithm(new File(filePath), algorithm);
        if (!TextUtils.isEmpty(resultMD5) && resultMD5.equals(md5)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzu{"));

            return new CityResult(1, filePath);
        }

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzut"));

        // The file is deleted and downloaded again whether or not the delete succeeds, so this
        // path also returns 2.
        if (conDataFile.delete()) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt~"));
        }

        downloadFileAsync(filePath, conItem, algorithm, md5);

        return new CityResult(2, null);
    }

    /**
     * Starts a background download unless the running-task count reported by TaskCounter has
     * already reached maxTaskCount, in which case it only logs. The count goes up before the task
     * is submitted and down inside the task once the download returns.
     */
    public final void downloadFileAsync(final String filePath, final String fileName, final String algorithm, final String md5) {
        final int tasks = TaskCounter.getRunningCount();

        // 达到同时下载文件数的阈值
        if (tasks >= maxTaskCount) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzt|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzz{"));

            return;
        }

        TaskCounter.increment();

        // Called with maxFileCount before each new download that is allowed to start.
        FileUtils.pruneOldFiles(downloadDir, maxFileCount);

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzst") + hashCode());

                boolean isSuccess = LocationHelper.downloadFile(
                        filePath, fileName, algorithm, md5);
                // The counter is decremented here once the download has finished.
                TaskCounter.decrement();
            }
        });
    }
}
