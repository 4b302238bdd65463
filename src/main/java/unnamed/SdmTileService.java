/*
 * Connects a tile source to a location algorithm across two threads. The constructor stores the
 * context, gets the algorithm wrapper, and creates a result handler and a worker thread with its
 * own handler. When ForwardingTileCallback has a handler, a tile request becomes message 18 on the
 * worker. The worker pulls the bytes from tileCallback and posts a TileUpdateTask back to the
 * result handler's looper, which feeds the algorithm. Listener changes run on the worker under
 * lock, and Pvt results go to a copy of the listener list on the result handler's looper.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.huawei.riemann.common.api.location.CityTileCallback;
import com.huawei.riemann.location.SdmLocationAlgoWrapper;
import com.huawei.riemann.location.bean.obs.Pvt;
import com.fenrevan.mename.LogUtil;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public final class SdmTileService {
    /**
     * Bound to the looper chosen in initialize. It receives Pvt deliveries and the TileUpdateTask
     * posts coming from the worker.
     */
    public ResultHandler mainHandler;
    /**
     * Guards listeners, which the worker thread changes and the result handler's thread copies.
     */
    public final Object lock = new Object();
    /**
     * Background thread whose looper backs workerHandler; it is started in initialize.
     */
    public TileHandlerThread workerThread;
    public TileMessageHandler workerHandler;
    public boolean connected = false;
    public Messenger messenger = null;
    public Context context;
    public ArrayList<TileListener> listeners = new ArrayList<>();
    public Intent intent = null;
    /**
     * Set after the first initialize call, so later calls keep the existing handlers and thread.
     */
    public boolean initialized = false;
    /**
     * Obtained in the constructor. TileUpdateTask skips updates while it is null or its flag a is
     * false.
     */
    public SdmLocationAlgoWrapper algoWrapper = null;
    public CityTileCallback fallbackCallback = null;
    /**
     * Source of tile bytes for message 18; while it is null, requests are only logged.
     */
    public CityTileCallback tileCallback = null;
    public volatile boolean ready = false;

    /**
     * Records the binder's Messenger and the connected state. It sends nothing itself.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("}~qzy"));
            messenger = new Messenger(service);
            setConnected(SdmTileService.this, true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("}~qzx"));
            messenger = null;
            setConnected(SdmTileService.this, false);
        }
    };

    /**
     * Static setter that returns the value it stored, so it can be used inside an expression.
     */
    public static boolean setConnected(SdmTileService service, boolean value) {
        service.connected = value;
        return value;
    }

    /**
     * Delivers results on whichever looper initialize picked.
     */
    public class ResultHandler extends Handler {
        public ResultHandler() {
        }

        public ResultHandler(Looper looper) {
            super(looper);
        }

        // 10001 is re-queued at the front as 10002, which hands the Pvt to every listener.
        @Override
        public void handleMessage(Message msg) {
            String event = null;
            try {
                super.handleMessage(msg);
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007fx{u") + msg.what);
                int i = msg.what;
                if (i == 10001) {
                    Message newMsg = Message.obtain();
                    newMsg.what = 10002;
                    newMsg.setData(msg.getData());
                    // Queuing at the front puts the delivery ahead of any messages already waiting
                    // on this looper.
                    SdmTileService.this.mainHandler.sendMessageAtFrontOfQueue(newMsg);
                } else if (i == 10002) {
                    event = StringDecrypter.decrypt("\u007f\u007fr|");
                    // A value under that key that is not a Pvt throws ClassCastException, which is
                    // caught below. A missing value gives null, and that null is still passed to
                    // the listeners.
                    Pvt pvt = (Pvt) msg.getData().getParcelable(StringDecrypter.decrypt("\u007f\u007fr}"));
                    ArrayList<TileListener> snapshot;
                    synchronized (SdmTileService.this.lock) {
                        // Copying under the lock lets listeners run without holding it. The loop
                        // also cannot see adds or removals made meanwhile on the worker thread.
                        snapshot = new ArrayList<>(SdmTileService.this.listeners);
                    }
                    for (TileListener listener : snapshot) {
                        listener.onPvtUpdate(pvt);
                    }
                }
            } catch (ClassCastException ex) {
                // Logs the exception message, or a fallback if it has none, then the event name.
                // The event name falls back too when the failure came before the 10002 branch set
                // it.
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), ex.getMessage() != null ? ex.getMessage() : StringDecrypter.decrypt("\u007f\u007fr~"));
                String eventName = event == null ? StringDecrypter.decrypt("\u007fyrz") : event;
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007f\u007fr\u007f") + eventName);
            }
        }
    }

    /**
     * Runs on workerThread's looper, so listener changes and tile fetches happen off the result
     * handler's thread.
     */
    public class TileMessageHandler extends Handler {
        public TileMessageHandler(Looper looper) {
            super(looper);
        }

        // 11 adds a listener, 12 removes one, 18 fetches a tile and hands it to the algorithm.
        @Override
        public void handleMessage(Message msg) {
            String eventType = null;
            try {
                super.handleMessage(msg);
                int i = msg.what;
                if (i == 11) {
                    eventType = StringDecrypter.decrypt("\u007fyrx");
                    LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), eventType);
                    Object ob = msg.obj;
                    // The instanceof check means an obj of the wrong type is ignored rather than
                    // throwing.
                    if (ob instanceof TileListener) {
                        synchronized (SdmTileService.this.lock) {
                            SdmTileService.this.listeners.add((TileListener) ob);
                        }
                    }
                } else if (i == 12) {
                    eventType = StringDecrypter.decrypt("\u007fyr\u007f");
                    LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), eventType);
                    Object ob2 = msg.obj;
                    if (ob2 instanceof TileListener) {
                        synchronized (SdmTileService.this.lock) {
                            // remove drops only the first equal entry, so a listener added twice
                            // needs two removals.
                            SdmTileService.this.listeners.remove((TileListener) ob2);
                        }
                    }
                } else if (i == 17) {
                    // Message 17 is only logged.
                    eventType = StringDecrypter.decrypt("\u007fyr~");
                    LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), eventType);
                } else if (i == 18) {
                    eventType = StringDecrypter.decrypt("\u007fz{{");
                    LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), eventType);
                    // If the key is missing, getLong yields 0 as the tile id.
                    long tileId = msg.getData().getLong(StringDecrypter.decrypt("\u007fz{t"));
                    CityTileCallback callback = SdmTileService.this.tileCallback;
                    String titleUpdateResult;
                    if (callback == null) {
                        titleUpdateResult = "rcb null";
                    } else {
                        // The fetch blocks the worker thread, so a slow callback delays only later
                        // worker messages.
                        byte[] buffer = callback.get(tileId);
                        LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007fz{u"));
                        Handler handler = SdmTileService.this.mainHandler;
                        if (handler != null) {
                            // The algorithm update is handed to the result handler's looper, and
                            // the return skips the log below.
                            handler.postAtFrontOfQueue(new TileUpdateTask(tileId, buffer));
                            return;
                        }
                        // Reached only when the callback exists but mainHandler is null, so the
                        // fetched bytes are not used.
                        titleUpdateResult = StringDecrypter.decrypt("\u007fyr|");
                    }
                    LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), titleUpdateResult);
                } else {
                    // Any other code is logged together with its number.
                    eventType = StringDecrypter.decrypt("\u007fz{z") + msg.what;
                    LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), eventType);
                }
            } catch (ClassCastException ex) {
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), ex.getMessage() != null ? ex.getMessage() : StringDecrypter.decrypt("\u007fyry"));
                String event = eventType == null ? StringDecrypter.decrypt("\u007fyrz") : eventType;
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007fyr{") + event);
            }
        }
    }

    /**
     * A CityTileCallback that either defers requests to a handler or forwards them straight to
     * another callback.
     */
    public static class ForwardingTileCallback implements CityTileCallback {
        public Handler handler;
        public CityTileCallback callback;

        public ForwardingTileCallback(Handler handler, CityTileCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }

        // With a handler the request is queued there and an empty tile is answered at once.
        @Override
        public byte[] get(long id) {
            if (this.handler != null) {
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007f|s\u007f"));
                Bundle bundle = new Bundle();
                // Example: get(42) with a handler queues message 18 carrying 42 and returns a
                // zero-length array. The real bytes reach the algorithm later, through whatever
                // handles code 18, such as TileMessageHandler followed by TileUpdateTask.
                bundle.putLong(StringDecrypter.decrypt("\u007fz{t"), id);
                Message msg = Message.obtain();
                msg.what = 18;
                msg.setData(bundle);
                this.handler.sendMessageAtFrontOfQueue(msg);
                return new byte[0];
            }
            // Without a handler, the wrapped callback answers in the same call. With neither a
            // handler nor a callback, an empty array is returned.
            CityTileCallback cityTileCallback = this.callback;
            if (cityTileCallback != null) {
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007f|sx"));
                return cityTileCallback.get(id);
            }
            LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("\u007f|sy"));
            return new byte[0];
        }
    }

    /**
     * Carries one fetched tile from the worker thread to the result handler's thread.
     */
    public class TileUpdateTask implements Runnable {
        public long tileId;
        public byte[] tileData;

        public TileUpdateTask(long tileId, byte[] tileData) {
            this.tileId = tileId;
            this.tileData = tileData;
        }

        @Override
        public void run() {
            LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("}xtx"));
            SdmLocationAlgoWrapper sdmLocationAlgoWrapper = SdmTileService.this.algoWrapper;
            // The update is skipped and logged when the wrapper is absent or its flag a is false.
            if (sdmLocationAlgoWrapper == null || !sdmLocationAlgoWrapper.a) {
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("}xty"));
            } else {
                sdmLocationAlgoWrapper.sdmUpdateTileById(this.tileId, this.tileData);
            }
        }
    }

    /**
     * Worker thread that keeps a reference to its owner. When its looper is prepared, it only logs
     * if that owner is null.
     */
    public static class TileHandlerThread extends HandlerThread {
        public SdmTileService owner;

        public TileHandlerThread(String name, SdmTileService classRef) {
            super(name);
            this.owner = classRef;
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            if (this.owner == null) {
                LogUtil.log(StringDecrypter.decrypt("}xt\u007f"), StringDecrypter.decrypt("~xr~"));
            }
        }
    }

    /**
     * Only the first call creates the handlers and the thread. The result handler uses the given
     * looper, otherwise the calling thread's looper, otherwise the context's main looper, so
     * context must be set before this runs.
     */
    public final void initialize(Looper looper) {
        if (!this.initialized) {
            if (looper == null) {
                if (Looper.myLooper() == null) {
                    // This thread has no looper, so results go to the main looper.
                    this.mainHandler = new ResultHandler(this.context.getMainLooper());
                } else {
                    // The no-argument Handler constructor binds to the calling thread's looper.
                    this.mainHandler = new ResultHandler();
                }
            } else {
                this.mainHandler = new ResultHandler(looper);
            }
            this.workerThread = new TileHandlerThread(StringDecrypter.decrypt("}xq}"), this);
            // start must come before getLooper. getLooper waits until the thread has prepared its
            // looper, and before start it returns null.
            this.workerThread.start();
            this.workerHandler = new TileMessageHandler(this.workerThread.getLooper());
        }
        this.initialized = true;
    }

    /**
     * The delegating constructors fill a missing intent or looper with null, and initialize treats
     * a null looper as a request to pick one itself.
     */
    public SdmTileService(Context ctx, Intent intent, String appName) {
        this(ctx, intent, (Looper) null, appName);
    }

    public SdmTileService(Context ctx, Intent intent, Looper looper, String appName) {
        // context is assigned before initialize because the main-looper fallback reads it.
        this.context = ctx;
        this.intent = intent;
        this.algoWrapper = SdmLocationAlgoWrapper.a(ctx, appName);
        initialize(looper);
        Initializer.init();
    }

    public SdmTileService(Context ctx, Looper looper, String appName) {
        this(ctx, (Intent) null, looper, appName);
    }

    public SdmTileService(Context ctx, String appName) {
        this(ctx, (Intent) null, (Looper) null, appName);
    }
}
