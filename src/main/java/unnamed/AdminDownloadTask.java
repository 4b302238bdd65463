package unnamed;

/** Fetches the admin list and brings the admin archive up to date, as isAdminInfoReady's own task does. */
public class AdminDownloadTask implements Runnable {
    public final CityDataManager manager;

    public AdminDownloadTask(CityDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        CityDataManager.loadAdminJson(manager);
        CityDataManager.validateAdminFiles(manager);
    }
}
