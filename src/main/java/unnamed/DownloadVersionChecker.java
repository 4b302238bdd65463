/*
 * Filters download entries by version: accept rejects an entry only when the task manager asks for
 * a version check and the entry's version fails checkVersion against the local version.
 */
package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

public class DownloadVersionChecker implements DownloadFileFilter {
    public final DownloadTaskManager versionHelper;

    public DownloadVersionChecker(DownloadTaskManager downloadTaskManager) {
        this.versionHelper = downloadTaskManager;
    }

    @Override
    public boolean accept(DownLoadFileBean dto) {
        String bdVersion = dto.getFileAccessInfo().getVersion();
        // Because of short-circuiting, checkVersion and getLocalVersion run only when
        // needsVersionCheck returns true; otherwise every entry is accepted.
        if (this.versionHelper.needsVersionCheck()
                && !DownloadTaskManager.checkVersion(this.versionHelper, bdVersion,
                        DownloadTaskManager.getLocalVersion(this.versionHelper))) {
            return false;
        }
        return true;
    }
}
