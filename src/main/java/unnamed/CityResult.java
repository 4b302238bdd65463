package unnamed;

/** What resolving a city tile gave: 1 with the file's path, 2 when a download was requested, 3 when it can't be resolved. */
public class CityResult {
    private final int status;
    private final String path;

    public CityResult(int status, String path) {
        this.status = status;
        this.path = path;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }
}
