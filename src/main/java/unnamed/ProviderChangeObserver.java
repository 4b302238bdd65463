package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/** Tells ProviderCache that the settings provider changed, so its cache is reset on the next query. */
public final class ProviderChangeObserver extends ContentObserver {
    public ProviderChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        ProviderCache.refreshFlag.set(true);
    }
}
