package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells the kind of network the device is on, from the system connectivity service; without that
 * service there is no network to tell of.
 */
public class ConnectivityReceiver {
    public static final String WIFI = "wifi";
    public static final String MOBILE = "mobile";
    public static final String ETHERNET = "ethernet";
    public static final String VPN = "vpn";
    public static final String NONE = "none";

    public final ConnectivityManager connectivityManager;

    public ConnectivityReceiver(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public String getNetworkType() {
        if (connectivityManager == null) {
            return NONE;
        }
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ETHERNET;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return VPN;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return MOBILE;
        }
        return NONE;
    }
}
