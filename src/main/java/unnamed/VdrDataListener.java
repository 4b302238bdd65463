package unnamed;

/** Receives the dead-reckoning input of one interval. */
public interface VdrDataListener {
    void onVdrDataReceived(VdrData data);
}
