package unnamed;

import com.google.android.gms.common.internal.zaj;

/** Tells the manager's listener list whether the manager is connected. */
public final class ManagerClientStatus implements zaj {
    public final GoogleApiClientManager manager;

    public ManagerClientStatus(GoogleApiClientManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean isConnected() {
        return this.manager.isConnected();
    }
}
