/*
 * Builds a new list on each call, adding PlayProvider, then FallbackProvider, each only when its
 * static isAvailable check passes; the list can be empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry {
    
    public static List<DeviceRotation> getAvailableProviders() {
        List<DeviceRotation> providers = new ArrayList<>();
        if (PlayProvider.isAvailable()) {
            providers.add(new PlayProvider());
        }
        if (FallbackProvider.isAvailable()) {
            providers.add(new FallbackProvider());
        }
        return providers;
    }
}
