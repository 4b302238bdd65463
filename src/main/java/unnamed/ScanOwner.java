package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.stats.ConnectionTracker;

/**
 * The service client's connection to the measurement service: through Play services
 * ({@link LocationServiceClient}) or by binding to a local service class. A connected service is
 * handed to the client on its worker thread.
 */
public final class ScanOwner implements ServiceConnection, BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final MeasurementServiceClient client;
    public volatile boolean connecting;
    public volatile LocationServiceClient gmsClient;

    public ScanOwner(MeasurementServiceClient client) {
        this.client = client;
    }

    /** Connects through Play services unless a connection is already made or under way. */
    public final void connect() {
        this.client.checkOnWorkerThread();
        Context context = this.client.manager.getContext();
        synchronized (this) {
            if (this.connecting) {
                this.client.manager.getLogger().verbose().log("Connection attempt already in progress");
                return;
            }
            if (this.gmsClient != null && (this.gmsClient.isConnecting() || this.gmsClient.isConnected())) {
                this.client.manager.getLogger().verbose().log("Already awaiting connection attempt");
                return;
            }
            this.gmsClient = new LocationServiceClient(context, Looper.getMainLooper(), this, this);
            this.client.manager.getLogger().verbose().log("Connecting to remote service");
            this.connecting = true;
            this.gmsClient.checkAvailabilityAndConnect();
        }
    }

    /** Binds to a local service with the intent unless a bind is under way. */
    public final void bindToService(Intent intent) {
        this.client.checkOnWorkerThread();
        Context context = this.client.manager.getContext();
        synchronized (this) {
            if (this.connecting) {
                this.client.manager.getLogger().verbose().log("Connection attempt already in progress");
                return;
            }
            this.client.manager.getLogger().verbose().log("Using local app measurement service");
            this.connecting = true;
            ConnectionTracker.getInstance().bindService(context, intent, this.client.connection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void disconnect() {
        if (this.gmsClient != null && (this.gmsClient.isConnected() || this.gmsClient.isConnecting())) {
            this.gmsClient.disconnect();
        }
        this.gmsClient = null;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        Preconditions4.failIfNotMainThread("onConnected must be called on the main thread");
        synchronized (this) {
            try {
                Preconditions4.requireNonNull(this.gmsClient);
                final MeasurementService service = (MeasurementService) this.gmsClient.getService();
                this.client.manager.getTaskExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ScanOwner.this) {
                            ScanOwner.this.connecting = false;
                            if (!ScanOwner.this.client.isServiceConnected()) {
                                ScanOwner.this.client.manager.getLogger().debug().log("Connected to remote service");
                                ScanOwner.this.client.onServiceConnected(service);
                            }
                        }
                    }
                });
            } catch (DeadObjectException | IllegalStateException e) {
                this.gmsClient = null;
                this.connecting = false;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Preconditions4.failIfNotMainThread("onConnectionSuspended must be called on the main thread");
        this.client.manager.getLogger().debug().log("Service connection suspended");
        final ComponentName name = new ComponentName(this.client.manager.getContext(), ScanOwner.class);
        this.client.manager.getTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MeasurementServiceClient.onServiceDisconnected(ScanOwner.this.client, name);
            }
        });
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Preconditions4.failIfNotMainThread("onConnectionFailed must be called on the main thread");
        this.client.manager.getLogger().warn().log("Service connection failed", result);
        synchronized (this) {
            this.connecting = false;
            this.gmsClient = null;
        }
        this.client.manager.getTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MeasurementServiceClient.access$setService$p(ScanOwner.this.client, null);
                ScanOwner.this.client.runPendingTasks();
            }
        });
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Preconditions4.failIfNotMainThread("onServiceConnected must be called on the main thread");
        synchronized (this) {
            if (binder == null) {
                this.connecting = false;
                this.client.manager.getLogger().error().log("Service connected with null binder");
                return;
            }
            MeasurementService service = null;
            try {
                String descriptor = binder.getInterfaceDescriptor();
                IInterface local = binder.queryLocalInterface(descriptor);
                service = local instanceof MeasurementService ? (MeasurementService) local : new RemoteServiceProxy(binder);
                this.client.manager.getLogger().verbose().log("Bound to the local measurement service");
            } catch (android.os.RemoteException e) {
                this.client.manager.getLogger().error().log("Service connect failed to get the measurement service", e);
            }
            if (service == null) {
                this.connecting = false;
                try {
                    ConnectionTracker.getInstance().unbindService(this.client.manager.getContext(), this.client.connection);
                } catch (IllegalArgumentException ignored) {
                }
                return;
            }
            final MeasurementService connected = service;
            this.client.manager.getTaskExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (ScanOwner.this) {
                        ScanOwner.this.connecting = false;
                        if (!ScanOwner.this.client.isServiceConnected()) {
                            ScanOwner.this.client.manager.getLogger().verbose().log("Connected to the local measurement service");
                            ScanOwner.this.client.onServiceConnected(connected);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        Preconditions4.failIfNotMainThread("onServiceDisconnected must be called on the main thread");
        this.client.manager.getLogger().debug().log("Service disconnected");
        this.client.manager.getTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MeasurementServiceClient.onServiceDisconnected(ScanOwner.this.client, name);
            }
        });
    }
}
