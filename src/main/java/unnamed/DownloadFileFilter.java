package unnamed;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

/**
 * Filter applied to download files.
 */
public interface DownloadFileFilter {
    /**
     * The decision rests on the bean alone, since no other context is passed.
     */
    boolean accept(DownLoadFileBean downLoadFileBean);
}
