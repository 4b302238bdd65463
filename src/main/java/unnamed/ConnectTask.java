package unnamed;

import android.content.ServiceConnection;

import com.google.android.gms.common.stats.ConnectionTracker;

/**
 * Runs on the worker once the install referrer service is bound: the configurator reads the
 * referrer of the app the connection was made for, then the service is unbound.
 */
public final class ConnectTask implements Runnable {
    public final BinderServiceConnection connection;
    public final BinderInterface service;
    public final ServiceConnection serviceConnection;

    public ConnectTask(BinderServiceConnection connection, BinderInterface service, ServiceConnection serviceConnection) {
        this.connection = connection;
        this.service = service;
        this.serviceConnection = serviceConnection;
    }

    @Override
    public final void run() {
        Configurator configurator = this.connection.owner;
        configurator.runtime.getTaskExecutor().checkOnWorkerThread();
        try {
            configurator.readInstallReferrer(BinderServiceConnection.getTag(this.connection), this.service);
        } finally {
            ConnectionTracker.getInstance().unbindService(configurator.runtime.getContext(), this.serviceConnection);
        }
    }
}
