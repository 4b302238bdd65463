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
    public final MeasurementServiceClient scheduler;
    public volatile boolean connecting;
    public volatile LocationServiceClient gmsClient;

    public ScanOwner(MeasurementServiceClient scheduler) {
        this.scheduler = scheduler;
    }

    /** Marks whether a connection attempt is under way. */
    public static void setScheduled(ScanOwner owner, boolean connecting) {
        owner.connecting = connecting;
    }

    /** Connects through Play services unless a connection is already made or under way. */
    public final void connect() {
        this.scheduler.checkOnWorkerThread();
        Context context = this.scheduler.manager.getContext();
        synchronized (this) {
            if (this.connecting) {
                this.scheduler.manager.getLogger().verbose().log("Connection attempt already in progress");
                return;
            }
            if (this.gmsClient != null && (this.gmsClient.isConnecting() || this.gmsClient.isConnected())) {
                this.scheduler.manager.getLogger().verbose().log("Already awaiting connection attempt");
                return;
            }
            this.gmsClient = new LocationServiceClient(context, Looper.getMainLooper(), this, this);
            this.scheduler.manager.getLogger().verbose().log("Connecting to remote service");
            this.connecting = true;
            this.gmsClient.checkAvailabilityAndConnect();
        }
    }

    /** Binds to a local service with the intent unless a bind is under way. */
    public final void bindToService(Intent intent) {
        this.scheduler.checkOnWorkerThread();
        Context context = this.scheduler.manager.getContext();
        synchronized (this) {
            if (this.connecting) {
                this.scheduler.manager.getLogger().verbose().log("Connection attempt already in progress");
                return;
            }
            this.scheduler.manager.getLogger().verbose().log("Using local app measurement service");
            this.connecting = true;
            ConnectionTracker.getInstance().bindService(context, intent, this, Context.BIND_AUTO_CREATE);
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
        LooperAwarePreconditions.failIfNotMainThread("onConnected must be called on the main thread");
        synchronized (this) {
            try {
                LooperAwarePreconditions.requireNonNull(this.gmsClient);
                final MeasurementService service = (MeasurementService) this.gmsClient.getService();
                this.scheduler.manager.getTaskExecutor().submit(new ScheduledTaskRunner(this, service));
            } catch (DeadObjectException | IllegalStateException e) {
                this.gmsClient = null;
                this.connecting = false;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        LooperAwarePreconditions.failIfNotMainThread("onConnectionSuspended must be called on the main thread");
        this.scheduler.manager.getLogger().debug().log("Service connection suspended");
        final ComponentName name = new ComponentName(this.scheduler.manager.getContext(), ScanOwner.class);
        this.scheduler.manager.getTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MeasurementServiceClient.onServiceDisconnected(ScanOwner.this.scheduler, name);
            }
        });
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        LooperAwarePreconditions.failIfNotMainThread("onConnectionFailed must be called on the main thread");
        this.scheduler.manager.getLogger().warn().log("Service connection failed", result);
        synchronized (this) {
            this.connecting = false;
            this.gmsClient = null;
        }
        this.scheduler.manager.getTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MeasurementServiceClient.access$setService$p(ScanOwner.this.scheduler, null);
                ScanOwner.this.scheduler.runPendingTasks();
            }
        });
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        LooperAwarePreconditions.failIfNotMainThread("onServiceConnected must be called on the main thread");
        synchronized (this) {
            if (binder == null) {
                this.connecting = false;
                this.scheduler.manager.getLogger().error().log("Service connected with null binder");
                return;
            }
            MeasurementService service = null;
            try {
                String descriptor = binder.getInterfaceDescriptor();
                IInterface local = binder.queryLocalInterface(descriptor);
                service = local instanceof MeasurementService ? (MeasurementService) local : new RemoteServiceProxy(binder);
                this.scheduler.manager.getLogger().verbose().log("Bound to the local measurement service");
            } catch (android.os.RemoteException e) {
                this.scheduler.manager.getLogger().error().log("Service connect failed to get the measurement service", e);
            }
            if (service == null) {
                this.connecting = false;
                try {
                    ConnectionTracker.getInstance().unbindService(this.scheduler.manager.getContext(), this);
                } catch (IllegalArgumentException ignored) {
                }
                return;
            }
            final MeasurementService connected = service;
            this.scheduler.manager.getTaskExecutor().submit(new ScheduledTaskRunner(this, connected));
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        LooperAwarePreconditions.failIfNotMainThread("onServiceDisconnected must be called on the main thread");
        this.scheduler.manager.getLogger().debug().log("Service disconnected");
        this.scheduler.manager.getTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                MeasurementServiceClient.onServiceDisconnected(ScanOwner.this.scheduler, name);
            }
        });
    }
}
