package unnamed;

import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.Comparator;

/** Orders Wi-Fi entries by MAC address, then frequency, so entries of one access point sit together. */
public class WifiInfoComparator implements Comparator<WifiInfo> {
    public final CellWifiScanner scanner;

    public WifiInfoComparator(CellWifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public int compare(WifiInfo first, WifiInfo second) {
        int byMac = Long.compare(first.getMac(), second.getMac());
        return byMac != 0 ? byMac : Integer.compare(first.getFrequency(), second.getFrequency());
    }
}
