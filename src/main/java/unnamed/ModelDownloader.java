/*
 * Makes sure a native library and two model files are on the device, then loads the model through
 * JNI and tells a listener. initialize checks the first file, which stands for the native library,
 * and downloads it when missing or a week old; ensureModel loads the library and does the same for
 * the second file before loadModelFromAssets. Download callbacks continue the chain through
 * onDownloadComplete or onDownloadFailed, recording versions and times in an EventStats store.
 * Each step that cannot recover ends in throwModelError, which throws an unchecked exception out
 * of the current call or callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.location.activity.util.JniUtils;
import com.huawei.location.base.activity.constant.ActivityErrorCode;
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.File;

public class ModelDownloader {

    /**
     * Told only when the native model load returns 0; if null, a successful load goes unreported.
     */
    public ModelLoadListener listener;

    /**
     * Counts failed library loads on this instance and is never reset here; once it reaches 3,
     * ensureModel throws at entry even if the library has loaded since.
     */
    public int retryCount = 0;

    /**
     * Static, so shared by all instances: after one successful load, no instance loads the library
     * again.
     */
    public static boolean modelLoaded = false;

    /**
     * Replaced rather than reused: initialize and ensureModel each open a store under a different
     * name, so the download callbacks write to whichever one this field holds when they run.
     */
    public EventStats store;

  /**
   * Library loading is retried by recursion: starting from 0, three failed loads raise retryCount
   * to 3 and the fourth entry throws, so at most three load attempts are made.
   */
  public final void ensureModel() {
        if (retryCount >= 3) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{t"));
            // throwModelError always throws, so nothing below runs.
            throwModelError();
        }

        if (!modelLoaded) {
            String libPath = PathConfig.baseDirPath;
            modelLoaded = NativeLibLoader.loadLibraryFromDir(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzt"), libPath);
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzu") + modelLoaded);
        }

        if (modelLoaded) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{|"));
            // This store, for the second file's version and time, overwrites the one initialize
            // opened.
            store = new EventStats(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{}"));
            long downTime = store.getLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz\u007f"));
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{~") + downTime);
            // reuse the local model if it was stored less than a week ago
            if (System.currentTimeMillis() - downTime < 604800000 && fileExists(AppContext.getContext(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuz"))) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{\u007f"));
                loadModelFromAssets();
            } else {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{x"));
                // Arguments are the file name, service type, sub type, then the store keys for the
                // version and the download time.
                downloadModel(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{y"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz\u007f"));
            }
        } else {
            // Load failed: count it and re-enter, so the retry limit at the top applies.
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{{"));
            retryCount++;
            ensureModel();
        }
    }

    public void initialize(ModelLoadListener listener) {
        this.listener = listener;

        store = new EventStats(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xr}"));
        long downTime = store.getLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuu"));
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{~") + downTime);

        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; if a missing time reads as 0, this test
        // fails and the file is downloaded.
        if (System.currentTimeMillis() - downTime < 604800000 && fileExists(AppContext.getContext(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yux"))) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xr~"));
            // The first file is fresh, so move straight on to the library and the second file.
            ensureModel();
        } else {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xr\u007f"));
            downloadModel(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yux"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xrx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuu"));
        }
    }

    /**
     * The last two arguments are the store keys the filter reads and the callbacks write, so
     * callers must pass the pair that belongs to fileName.
     */
    public final void downloadModel(final String fileName, String service, String subType, final String versionKey, final String timeKey) {
        DownloadFileParam params = new DownloadFileParam();
        params.setFileName(fileName);
        // Files are saved under modelDirPath, the same directory onDownloadComplete and
        // loadModelFromAssets build their paths from.
        params.setSaveFilePath(PathConfig.modelDirPath);
        params.setServiceType(service);
        params.setSubType(subType);

        // download only when the model is missing or the offered version is newer
        DownloadFileFilter filter = new DownloadFileFilter() {
            @Override
            public boolean accept(DownLoadFileBean downLoadFileBean) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{ux"));
                String downloadedVersion = store.getString(versionKey);
                String fileVersion = downLoadFileBean.getFileAccessInfo().getVersion();
                // Example: stored "1.9" and offered "1.10" mean a file already present is fetched
                // again; equal versions keep it. An empty stored version makes isNewerVersion
                // false, so a present file is then never replaced.
                return !isModelPresent(ModelDownloader.this, AppContext.getContext(), fileName) || isNewerVersion(ModelDownloader.this, fileVersion, downloadedVersion);
            }
        };

        FileDownloader downloader = new FileDownloader(params, filter);
        downloader.download(new DownloadCallback() {
            @Override
            public void onComplete(DownLoadFileBean downLoadFileBean, File file) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yvx"));
                // A null bean or file counts as a failure, so onDownloadFailed decides whether an
                // older local file can still be used.
                if (downLoadFileBean == null || file == null) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yvz"));
                    onDownloadFailed(ModelDownloader.this, fileName);
                } else {
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yvy"));
                    onDownloadComplete(ModelDownloader.this, fileName, file, downLoadFileBean.getFileAccessInfo().getFileSha256(), downLoadFileBean.getFileAccessInfo().getVersion());
                }
            }

            @Override
            public void onError(int i, String s) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~rz") + i + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~r{") + s);
                // Only for error 10005 is the time key set to now, so the week check treats an
                // existing file as fresh for the next week.
                if (i == 10005) {
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yv{"));
                    store.putLong(timeKey, System.currentTimeMillis());
                }
                // Every error, 10005 included, then falls back to a local copy if one exists.
                onDownloadFailed(ModelDownloader.this, fileName);
            }
        });
    }

    public static void onDownloadComplete(ModelDownloader downloader, final String fileName,  File file, final String sha256, final String version) {
        // The hash check runs for both names; the branches below differ in what a matching file
        // leads to.
        boolean success = FileHashUtil.matchesHash(file, sha256);
        String modelPath = PathConfig.modelDirPath;

        String fullModelPath = modelPath + fileName;
        if (fileName.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yux"))) {
            if (success) {
                // When the archive check passes, the version and time go under the same keys
                // initialize reads, the downloaded file is deleted, and the chain moves on to
                // ensureModel.
                if (new ZipUtils().isValidArchive(fullModelPath, modelPath)) {
                    downloader.store.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz|"), version);
                    downloader.store.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuu"), System.currentTimeMillis());
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz}"));
                    downloader.deleteFile(fullModelPath);
                    downloader.ensureModel();
                } else {
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}t"));
                    downloader.throwModelError();
                }
            } else {
                // mark the stored model as outdated so the next start downloads it again
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz~"));
                downloader.store.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xyqz"));
                // A time one week back makes now minus it at least 604800000, so the freshness
                // test fails on the next check.
                downloader.store.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuu"), System.currentTimeMillis() - 604800000);
                downloader.throwModelError();
            }
        } else  {
            // Second file: on a hash match, its version and time go under the keys ensureModel
            // passes and the model is loaded; on a mismatch it is marked stale like the first
            // file.
            if (success) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzy"));
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzz"));
                downloader.store.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzx"), version);
                downloader.store.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz\u007f"), System.currentTimeMillis());
                downloader.loadModelFromAssets();
            } else {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz{"));
                downloader.store.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xyqz"));
                downloader.store.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz\u007f"), System.currentTimeMillis() - 604800000);
                downloader.throwModelError();
            }
        }
    }

    /**
     * Falls back to a file already on the device: the first file leads to ensureModel, the second
     * to loadModelFromAssets, and with neither present the error is thrown.
     */
    public static void onDownloadFailed(ModelDownloader downloader, final String fileName) {
        // For the first name, fileExists checks the native library file, not the downloaded
        // archive.
        if (fileName.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yux")) && downloader.fileExists(AppContext.getContext(),fileName)) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuy"));
            downloader.ensureModel();
        } else if (fileName.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuz")) && downloader.fileExists(AppContext.getContext(),mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuz"))) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yu{"));
            downloader.loadModelFromAssets();
         } else  {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yut"));
            downloader.throwModelError();
        }
    }

    /**
     * The first file name maps to the native library file under baseDirPath; every other name maps
     * to a file of that name under the directory from NativeLibLoader.getFilesDirPath. A null or
     * empty name gives false.
     */
    public final boolean fileExists(Context context, final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xrz"));
            return false;
        }
        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xr{"));
        File file;
        if (fileName.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yux"))) {
            file = new File(PathConfig.baseDirPath + File.separator + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzt"));
        } else {
            file = new File(NativeLibLoader.getFilesDirPath(context) + File.separator + fileName);
        }
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xrt"));
        return file.exists();
    }

    public final void loadModelFromAssets() {
        String modelPath = PathConfig.modelDirPath + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yuz");
        int ret;
        try {
            // Any Throwable from the native call ends in throwModelError, and the original cause
            // is not kept.
            ret = JniUtils.loadModelByAssets(AppContext.getContext().getAssets(), modelPath);
        } catch (Throwable e) {
            throwModelError();
            return;
        }
        
        // Only 0 counts as success; any other code marks the second file stale, a week back, so
        // the next check downloads it again, and then throws.
        if (ret == 0) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y{u") + ret);
            if (listener != null) {
                listener.modelFileLoadSuccess();
            }
        } else {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xr|") + ret);
            store.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yzx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xyqz"));
            store.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{yz\u007f"), System.currentTimeMillis() - 604800000);
            throwModelError();
        }
    }

    public final boolean deleteFile(String filePath) {
        // Returns false if the file is missing or cannot be deleted; onDownloadComplete ignores
        // the result.
        return new File(filePath).delete();
    }

    public final void throwModelError() {
        // ModelException must be unchecked, since this method declares no throws clause; the
        // message is the text for code 10301 plus a fixed suffix.
        throw new ModelException(10301, ActivityErrorCode.getErrorCodeMessage(10301) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{\u007f"));
    }

    public static EventStats getStore(ModelDownloader downloader) {
        return downloader.store;
    }

    public static boolean isModelPresent(ModelDownloader downloader, Context context, String filename) {
        return downloader.fileExists(context, filename);
    }

    /**
     * Versions made of dot-separated numbers compare part by part as numbers, so "10" is newer
     * than "9" and "1.10" newer than "1.9". Other versions compare as strings. A null or empty
     * value on either side gives false.
     */
    public static boolean isNewerVersion(ModelDownloader downloader, String fileVersion, String downloadedVersion) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{u\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|t") + fileVersion + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|u") + downloadedVersion);
        if (TextUtils.isEmpty(fileVersion) || TextUtils.isEmpty(downloadedVersion)) {
            return false;
        }
        if (fileVersion.matches("\\d+(\\.\\d+)*") && downloadedVersion.matches("\\d+(\\.\\d+)*")) {
            // Both sides are numeric here, so the order comes from
            // DownloadTaskManager.checkVersion, called with null as its first argument.
            return DownloadTaskManager.checkVersion(null, fileVersion, downloadedVersion);
        }
        // String order goes character by character, so "9-b" counts as newer than "10-b" because
        // '9' sorts after '1'.
        return fileVersion.compareTo(downloadedVersion) > 0;
    }
}
