package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

import java.io.File;

/** Told how a FileDownloader download ended: the saved file, or an error code and message. */
public interface DownloadCallback {
    void onComplete(DownLoadFileBean downLoadFileBean, File file);

    void onError(int errorCode, String errorMsg);
}
