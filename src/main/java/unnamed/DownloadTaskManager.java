package unnamed;

import android.text.TextUtils;

import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;

import java.io.File;

/**
 * Keeps one file of a service up to date: asks the download server for it, takes it only when the
 * offered version is newer than the one kept (when version checking is on), and keeps it only when
 * FileHashUtil finds it matches the offered hash; the kept version is stored in the task's
 * EventStats.
 */
public class DownloadTaskManager {
    public static final String STORE_NAME = "location_file_download";

    private final DownloadFileParam params = new DownloadFileParam();
    private final boolean versionCheck;
    private final EventStats eventStats = new EventStats(STORE_NAME);
    private final String versionKey;

    public DownloadTaskManager(String serviceType, String subType, String fileName, String saveFilePath, boolean versionCheck) {
        params.setServiceType(serviceType);
        params.setSubType(subType);
        params.setFileName(fileName);
        params.setSaveFilePath(saveFilePath);
        this.versionCheck = versionCheck;
        this.versionKey = serviceType + "_" + subType + "_" + fileName + "_version";
    }

    public void start() {
        new FileDownloader(params, new DownloadVersionChecker(this)).download(new FileDownloadCallback(this));
    }

    public boolean needsVersionCheck() {
        return versionCheck;
    }

    /**
     * True when the remote version is newer than the local one, compared part by part as numbers
     * ("1.10" is newer than "1.9"). No local version means any remote one is newer; an empty or
     * unreadable remote version never is.
     */
    public static boolean checkVersion(DownloadTaskManager manager, String remoteVersion, String localVersion) {
        if (TextUtils.isEmpty(remoteVersion)) {
            return false;
        }
        if (TextUtils.isEmpty(localVersion)) {
            return true;
        }
        String[] remote = remoteVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        try {
            for (int i = 0; i < Math.max(remote.length, local.length); i++) {
                long r = i < remote.length ? Long.parseLong(remote[i]) : 0;
                long l = i < local.length ? Long.parseLong(local[i]) : 0;
                if (r != l) {
                    return r > l;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    public static String getLocalVersion(DownloadTaskManager manager) {
        return manager.eventStats.getString(manager.versionKey);
    }

    public static EventStats getEventStats(DownloadTaskManager manager) {
        return manager.eventStats;
    }

    /** Keeps the file and its version when FileHashUtil matches its hash; otherwise deletes it. */
    public static void handleDownloaded(DownloadTaskManager manager, File file, String sha256, String version) {
        if (FileHashUtil.matchesHash(file, sha256)) {
            manager.eventStats.putString(manager.versionKey, version);
        } else {
            AppLog.error("DownloadTaskManager", "hash mismatch, file dropped: " + file.getName());
            if (!file.delete()) {
                AppLog.error("DownloadTaskManager", "can't delete " + file.getName());
            }
        }
    }
}
