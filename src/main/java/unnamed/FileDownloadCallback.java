/*
 * Passes download results to a DownloadTaskManager. A finished file goes to handleDownloaded
 * together with the SHA-256 and version from the bean's access info. Errors are logged, and code
 * 10005 also stores its time in the event stats.
 */
package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.File;

public class FileDownloadCallback implements DownloadCallback {
    public final DownloadTaskManager downloader;

    public FileDownloadCallback(DownloadTaskManager downloader) { this.downloader = downloader; }

    @Override public void onComplete(DownLoadFileBean downloadBean, File file) {
        // A null bean is dropped silently: handleDownloaded is not called and nothing is logged.
        if (downloadBean == null) return;
        DownloadTaskManager.handleDownloaded(downloader, file,
                downloadBean.getFileAccessInfo().getFileSha256(),
                downloadBean.getFileAccessInfo().getVersion());
    }

    @Override public void onError(int errorCode, String errorMsg) {
        // remember when this error code was last reported
        if (errorCode == 10005)
            DownloadTaskManager.getEventStats(downloader).putLong(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~ry"),
                    System.currentTimeMillis());
        // This runs for every error code, after any 10005 timestamp has been stored.
        AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~rt"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~rz") + errorCode
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~r{") + errorMsg);
    }
}
