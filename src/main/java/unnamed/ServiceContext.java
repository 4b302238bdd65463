package unnamed;

/** The network-location service a scanner works for; told when a scan's results are ready. */
public interface ServiceContext {
    void onScanReady();
}
