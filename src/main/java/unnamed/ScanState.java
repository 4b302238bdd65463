package unnamed;

import android.util.Pair;

import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.Collections;
import java.util.List;

/** The newest cell and Wi-Fi scan results (scan time, entries) of the network-location scans. */
public final class ScanState {
    private static final ScanState INSTANCE = new ScanState();

    private volatile Pair<Long, List<CellSourceInfo>> cellResults;
    private volatile Pair<Long, List<WifiInfo>> wifiResults;

    private ScanState() {
    }

    public static ScanState getInstance() {
        return INSTANCE;
    }

    public void setCellResults(Pair<Long, List<CellSourceInfo>> results) {
        cellResults = results;
    }

    public void setWifiResults(Pair<Long, List<WifiInfo>> results) {
        wifiResults = results;
    }

    public boolean hasCellData() {
        Pair<Long, List<CellSourceInfo>> results = cellResults;
        return results != null && results.second != null && !results.second.isEmpty();
    }

    public boolean hasWifiData() {
        Pair<Long, List<WifiInfo>> results = wifiResults;
        return results != null && results.second != null && !results.second.isEmpty();
    }

    public List<WifiInfo> getLastWifiResults() {
        Pair<Long, List<WifiInfo>> results = wifiResults;
        return results == null || results.second == null ? Collections.emptyList() : results.second;
    }
}
