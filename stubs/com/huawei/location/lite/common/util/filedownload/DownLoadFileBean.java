package com.huawei.location.lite.common.util.filedownload;

/**
 * Stand-in for the Huawei location file-download description (not served): what the download
 * server offers for a file, its version, SHA-256 and the URL to fetch it from.
 */
public class DownLoadFileBean {
    private final FileAccessInfo fileAccessInfo;

    public DownLoadFileBean(FileAccessInfo fileAccessInfo) {
        this.fileAccessInfo = fileAccessInfo;
    }

    public FileAccessInfo getFileAccessInfo() {
        return fileAccessInfo;
    }

    public static class FileAccessInfo {
        private final String version;
        private final String fileSha256;
        private final String downloadUrl;

        public FileAccessInfo(String version, String fileSha256, String downloadUrl) {
            this.version = version;
            this.fileSha256 = fileSha256;
            this.downloadUrl = downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getFileSha256() {
            return fileSha256;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
