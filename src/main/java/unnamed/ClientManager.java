package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one manager of the process's {@link GoogleApi}s: it numbers them and runs their calls on its
 * own handler thread through one {@link ApiConnection} per API key.
 */
public final class ClientManager implements Handler.Callback {
    public static final int MESSAGE_REGISTER = 1;
    public static final int MESSAGE_RUN = 2;
    public static final Object LOCK = new Object();
    public static ClientManager instance;

    public final Context context;
    public final Handler handler;
    public final AtomicInteger clientIds = new AtomicInteger(0);
    public final Map<ApiKey<?>, ApiConnection<?>> connections = new ConcurrentHashMap<>();
    public final Set<LifecycleHelper> helpers = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public ClientManager(Context context, HandlerThread thread) {
        this.context = context;
        this.handler = new Handler(thread.getLooper(), this);
    }

    public static ClientManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("ClientManager", Process.THREAD_PRIORITY_FOREGROUND);
                thread.start();
                instance = new ClientManager(context.getApplicationContext(), thread);
            }
            return instance;
        }
    }

    public final int nextClientId() {
        return this.clientIds.getAndIncrement();
    }

    public final void register(GoogleApi<?> api) {
        this.handler.sendMessage(this.handler.obtainMessage(MESSAGE_REGISTER, api));
    }

    public final <A extends Api.AnyClient> void execute(GoogleApi<?> api, int priority,
            BaseImplementation.ApiMethodImpl<? extends Result, A> call) {
        send(api, priority, new ApiMethodCall<>(priority, call));
    }

    public final <TResult, A extends Api.AnyClient> void executeTask(GoogleApi<?> api, int priority, TaskCall<A, TResult> call,
            TaskCompletionSource<TResult> source, StatusExceptionMapper mapper) {
        send(api, priority, new TaskCallRunner<>(priority, call, source, mapper));
    }

    public final Task<Void> registerListener(GoogleApi<?> api, BuilderRegistrar<Api.AnyClient, ?> register,
            BuilderUnregistrar<Api.AnyClient, ?> unregister, Runnable onSuspended) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        send(api, 0, new ListenerRegistrationCall(new ListenerEntry(register, unregister, onSuspended), source));
        return source.getTask();
    }

    public final Task<Boolean> unregisterListener(GoogleApi<?> api, ListenerHolder.ListenerKey<?> key, int priority) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        send(api, priority, new ListenerRemovalCall(priority, key, source));
        return source.getTask();
    }

    public final void send(GoogleApi<?> api, int priority, ApiExceptions call) {
        this.handler.sendMessage(this.handler.obtainMessage(MESSAGE_RUN, new Binding(call, priority, api)));
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case MESSAGE_REGISTER:
                connectionOf((GoogleApi<?>) message.obj);
                return true;
            case MESSAGE_RUN:
                Binding binding = (Binding) message.obj;
                connectionOf(binding.adapter).run(binding.apiKey);
                return true;
            default:
                return false;
        }
    }

    /** The connection of the API's key, made on first use. */
    public final <O extends Api.ApiOptions> ApiConnection<?> connectionOf(GoogleApi<O> api) {
        ApiConnection<?> connection = this.connections.get(api.getClientKey());
        if (connection == null) {
            connection = new ApiConnection<>(this, api);
            this.connections.put(api.getClientKey(), connection);
        }
        return connection;
    }

    /** Hands a failed connection to the helper of an activity using the key; true when one resolves it. */
    public final boolean resolve(ApiKey<?> key, ConnectionResult result) {
        for (LifecycleHelper helper : this.helpers) {
            if (helper.activity.get() == null) {
                this.helpers.remove(helper);
            } else if (helper.resolve(key, result)) {
                return true;
            }
        }
        return false;
    }
}
