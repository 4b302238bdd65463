package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInServiceStandIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Jobs of the gms-client group. */
@RunWith(RobolectricTestRunner.class)
public class GmsClientTest {

    @Test
    public void boundServiceHandsItsBinderToTheWaitingCaller() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(application, "unnamed.LocalService");
        Binder binder = new Binder();
        Shadows.shadowOf(application).setComponentNameAndServiceForBindService(component, binder);
        BlockingServiceConnection connection = new BlockingServiceConnection();

        assertTrue(application.bindService(new Intent().setComponent(component), connection, Context.BIND_AUTO_CREATE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Future<IBinder> received = worker.submit(() -> connection.awaitBinder(10, TimeUnit.SECONDS));
            assertSame(binder, received.get(20, TimeUnit.SECONDS));
            // The connection can be awaited once only.
            Future<IBinder> again = worker.submit(() -> connection.awaitBinder(1, TimeUnit.SECONDS));
            try {
                again.get(20, TimeUnit.SECONDS);
                fail();
            } catch (java.util.concurrent.ExecutionException expected) {
                assertTrue(expected.getCause() instanceof IllegalStateException);
            }
        } finally {
            worker.shutdownNow();
        }
        // Waiting on the main thread would block it, so it is refused.
        try {
            new BlockingServiceConnection().awaitBinder(1, TimeUnit.SECONDS);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void chainedTaskRunsTheContinuationAndDispatchesItsResult() {
        ContinuationListener<Integer, String> chain = new ContinuationListener<>(TaskCallbackExecutors.callbackExecutor,
                value -> Tasks.forResult("answer " + (value + 1)));
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        source.setResult(41);
        chain.addListener(source.getTask());
        assertEquals("answer 42", chain.getTask().getResult());

        List<Object> delivered = new ArrayList<>();
        OnSuccessListener<Object> listener = delivered::add;
        TaskImpl<Integer> dispatch = new TaskImpl<>(TaskCallbackExecutors.callbackExecutor, listener);
        dispatch.addListener(source.getTask());
        dispatch.addListener(Tasks.forException(new IllegalStateException()));
        dispatch.cancel();
        dispatch.addListener(source.getTask());
        assertEquals(Collections.singletonList(41), delivered);
    }

    @Test
    public void chainedTaskPassesOnTheSourceFailureAndAMissingContinuationTask() {
        IllegalArgumentException cause = new IllegalArgumentException("bad input");
        ContinuationListener<Integer, String> failed = new ContinuationListener<>(TaskCallbackExecutors.callbackExecutor,
                value -> Tasks.forResult("never"));
        failed.addListener(Tasks.forException(cause));
        assertSame(cause, failed.getTask().getException());

        ContinuationListener<Integer, String> empty = new ContinuationListener<>(TaskCallbackExecutors.callbackExecutor,
                value -> null);
        empty.addListener(Tasks.forResult(1));
        assertTrue(empty.getTask().getException() instanceof NullPointerException);

        ContinuationListener<Integer, String> cancelled = new ContinuationListener<>(TaskCallbackExecutors.callbackExecutor,
                value -> Tasks.forCanceled());
        cancelled.addListener(Tasks.forResult(1));
        // The cancellation token tells its task on the main thread.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.getTask().isCanceled());
    }

    @Test
    public void authStateStoreKeepsTheSignedInAccountAndItsOptions() {
        Context context = RuntimeEnvironment.getApplication();
        AuthStateStore store = AuthStateStore.getInstance(context);
        assertNull(store.getSavedAccount());
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1234", null, "user@example.org", "User", null, null, null,
                Long.MAX_VALUE / 1000, "obfuscated-1234", Collections.singleton(new Scope("email")));
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        store.saveAccount(account, options);
        AuthStateStore reread = new AuthStateStore(context);
        assertEquals("user@example.org", reread.getSavedAccount().getEmail());
        assertEquals("1234", reread.getSavedAccount().getId());
        assertTrue(reread.getSavedOptions().getScopes().contains(new Scope("email")));

        reread.clear2();
        assertNull(store.getSavedAccount());
        assertNull(store.getSavedOptions());
    }

    @Test
    public void pendingResultsAreReadyAndTheStatusCallbackCompletesATask() {
        Status interrupted = new Status(CommonStatusCodes.INTERRUPTED);
        PendingResult<Status> ready = PendingResults.toPendingResultStatus(interrupted, null);
        assertTrue(((com.google.android.gms.common.api.internal.BasePendingResult<Status>) ready).isReady());
        assertSame(interrupted, ready.await(0, TimeUnit.MILLISECONDS));
        assertSame(interrupted, PendingResults.toPendingResult(interrupted, null).await(0, TimeUnit.MILLISECONDS));
        try {
            PendingResults.toPendingResult(Status.RESULT_SUCCESS, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        TaskCompletionSource<Object> succeeded = new TaskCompletionSource<>();
        new StatusTaskCallback(PendingResults.toPendingResultStatus(Status.RESULT_SUCCESS, null), succeeded,
                result -> "converted " + result.getStatus().getStatusCode(), null).onComplete(Status.RESULT_SUCCESS);
        assertEquals("converted 0", succeeded.getTask().getResult());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        new StatusTaskCallback(ready, failed, result -> "never", null).onComplete(interrupted);
        assertEquals(CommonStatusCodes.INTERRUPTED, ((ApiException) failed.getTask().getException()).getStatusCode());
    }

    @Test
    public void tokenDataCarriesItsCertificateBytesAsABinder() {
        byte[] certificate = {3, 1, 4, 1, 5};
        ParcelableTokenData data = new ParcelableTokenData("com.example.app", new ByteArrayHolder(certificate), true, false);
        Parcel parcel = Parcel.obtain();
        try {
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ParcelableTokenData back = ParcelableTokenData.CREATOR.createFromParcel(parcel);
            assertEquals("com.example.app", back.token);
            assertTrue(java.util.Arrays.equals(certificate, back.binder.getBytes()));
            assertTrue(back.flagOne);
            assertFalse(back.flagTwo);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void connectionHandlerRetriesAFailedBindOnceThenReportsItAndSuspends() {
        List<Object> told = new ArrayList<>();
        BaseClient client = new BaseClient(Looper.getMainLooper(), new com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
                told.add("suspended " + cause);
            }
        }, result -> told.add(result.getErrorCode())) {
            @Override
            public boolean shouldHandleFailure() {
                return true;
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {
                told.add("failed " + result.getErrorCode());
            }

            @Override
            public void onSuspended(int cause) {
            }
        };
        BaseClient.setState(client, 2, null);
        client.connectionCounter.set(7);
        // The first failed bind is tried again (state 3) and reported to no one.
        client.handler.sendMessage(client.handler.obtainMessage(4, 7, ConnectionResult.SERVICE_MISSING));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told.isEmpty());
        assertEquals(3, client.state);
        client.handler.sendMessage(client.handler.obtainMessage(4, 7, ConnectionResult.SERVICE_DISABLED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(ConnectionResult.SERVICE_DISABLED, "failed " + ConnectionResult.SERVICE_DISABLED), told);

        // A message of an earlier connection only finishes its pending call.
        List<String> finished = new ArrayList<>();
        ReleasableRef stale = new ReleasableRef(client, "call") {
            @Override
            public void onReleased(Object value) {
                finished.add("released " + value);
            }

            @Override
            public void finalizeResource() {
                finished.add("finalized");
            }
        };
        BaseClient.getReleasables(client).add(stale);
        client.handler.sendMessage(client.handler.obtainMessage(2, 6, 0, stale));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("finalized"), finished);
        assertTrue(BaseClient.getReleasables(client).isEmpty());
        assertNull(stale.value);

        told.clear();
        BaseClient.setState(client, 4, null);
        client.handler.sendMessage(client.handler.obtainMessage(6, 7, CAUSE_SERVICE_DISCONNECTED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("suspended " + CAUSE_SERVICE_DISCONNECTED), told);
        assertFalse(client.isConnected());
        assertEquals(1, client.state);
    }

    @Test
    public void forwardingListenerCompletesTheTaskWithTheEventStatus() {
        TaskCompletionSource<Void> succeeded = new TaskCompletionSource<>();
        new ForwardingListener(succeeded).onEvent(() -> Status.RESULT_SUCCESS);
        assertTrue(succeeded.getTask().isSuccessful());
        TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
        new ForwardingListener(failed).onEvent(() -> new Status(CommonStatusCodes.TIMEOUT));
        assertEquals(CommonStatusCodes.TIMEOUT, ((ApiException) failed.getTask().getException()).getStatusCode());
    }

    @Test
    public void remoteCallIsRefusedWhileTheClientCantBindItsHiddenAction() throws Exception {
        ServiceClient client = ClientFactory.createDefault(RuntimeEnvironment.getApplication());
        // The client binds under its API's name, a hidden literal (ActivityClient.java:22,
        // ServiceClientImpl.java:52), which names no service: the bind fails.
        ((ServiceClientImpl) client).connect(result -> { });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isConnected());
        TaskCompletionSource<Void> completer = new TaskCompletionSource<>();
        try {
            new RemoteCallAdapter(new RemoteChannel() { }, "token-1").accept(client, completer);
            fail("called a service that was never bound");
        } catch (IllegalStateException expected) {
        }
        assertFalse(completer.getTask().isComplete());
    }

    /** A GoogleApi of the echo client, binding under the given action. */
    private static GoogleApi<Api.ApiOptions.NoOptions> echoApi(Application application, String action) {
        return new GoogleApi<Api.ApiOptions.NoOptions>(application, EchoClient.api(action),
                Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings2.defaultSettings) { };
    }

    @Test
    public void googleApiConnectsItsClientToTheBoundServiceAndThenRunsTheWaitingCall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ClientManager.instance = null;
        RequestService service = new RequestService(EchoClient.DESCRIPTOR);
        registerGmsService(application, "unnamed.test.ECHO", "EchoService", service.new Broker());
        GoogleApi<Api.ApiOptions.NoOptions> api = echoApi(application, "unnamed.test.ECHO");
        Task<IBinder> task = api.executeAsync(new TaskCall<Api.AnyClient, IBinder>() {
            @Override
            protected void doExecute(Api.AnyClient client, TaskCompletionSource<IBinder> source) throws android.os.RemoteException {
                source.setResult(((EchoClient) client).getService().asBinder());
            }
        });
        idleUntilComplete(task);
        // The call ran once the client had the service's binder from the broker.
        assertSame(service, task.getResult());
    }

    @Test
    public void googleApiFailsTheWaitingCallWithTheResultOfAFailedBind() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ClientManager.instance = null;
        Shadows.shadowOf(application).declareActionUnbindable("unnamed.test.UNBINDABLE");
        GoogleApi<Api.ApiOptions.NoOptions> api = echoApi(application, "unnamed.test.UNBINDABLE");
        List<Api.AnyClient> ran = new ArrayList<>();
        Task<Void> task = api.executeAsync(new TaskCall<Api.AnyClient, Void>() {
            @Override
            protected void doExecute(Api.AnyClient client, TaskCompletionSource<Void> source) {
                ran.add(client);
            }
        });
        idleUntilComplete(task);
        assertTrue(ran.isEmpty());
        assertFalse(task.isSuccessful());
        Status status = ((ApiException) task.getException()).getStatus();
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, status.getStatusCode());
        assertEquals(ConnectionResult.API_UNAVAILABLE, status.getConnectionResult().getErrorCode());
    }

    @Test
    public void listenerRegisteredThroughAGoogleApiIsTakenOffByItsKeyOnce() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ClientManager.instance = null;
        RequestService service = new RequestService(EchoClient.DESCRIPTOR);
        registerGmsService(application, "unnamed.test.LISTENED", "ListenedService", service.new Broker());
        GoogleApi<Api.ApiOptions.NoOptions> api = echoApi(application, "unnamed.test.LISTENED");
        List<String> calls = new ArrayList<>();
        com.google.android.gms.common.api.internal.ListenerHolder<Runnable> holder =
                com.google.android.gms.common.api.internal.ListenerHolders.createListenerHolder(() -> { }, Looper.getMainLooper(), "listener");
        Subscription<Api.AnyClient, Runnable> subscription = Subscription.<Api.AnyClient, Runnable>builder()
                .setRegister((client, source) -> {
                    calls.add("register");
                    source.setResult(null);
                })
                .setUnregister((client, source) -> {
                    calls.add("unregister");
                    source.setResult(true);
                })
                .setHolder(holder)
                .build();

        Task<Void> registered = api.registerListener(subscription);
        idleUntilComplete(registered);
        com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<Runnable> key = holder.getListenerKey();
        Task<Boolean> removed = api.checkApiAvailable(key);
        idleUntilComplete(removed);
        Task<Boolean> removedAgain = api.checkApiAvailable(key);
        idleUntilComplete(removedAgain);
        assertEquals(java.util.Arrays.asList("register", "unregister"), calls);
        assertTrue(removed.getResult());
        assertFalse(removedAgain.getResult());
        assertFalse(holder.hasListener());
    }

    @Test
    public void aBinderThatDiesDuringACallIsBoundAgainAndTheKeptListenerRegisteredAgain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ClientManager.instance = null;
        RequestService service = new RequestService(EchoClient.DESCRIPTOR);
        registerGmsService(application, "unnamed.test.DYING", "DyingService", service.new Broker());
        GoogleApi<Api.ApiOptions.NoOptions> api = echoApi(application, "unnamed.test.DYING");
        List<String> calls = new ArrayList<>();
        Subscription<Api.AnyClient, Runnable> subscription = Subscription.<Api.AnyClient, Runnable>builder()
                .setRegister((client, source) -> {
                    calls.add("register");
                    source.setResult(null);
                })
                .setUnregister((client, source) -> source.setResult(true))
                .setHolder(com.google.android.gms.common.api.internal.ListenerHolders.createListenerHolder(() -> { }, Looper.getMainLooper(), "listener"))
                .build();
        idleUntilComplete(api.registerListener(subscription));

        Task<Void> call = api.executeAsync(new TaskCall<Api.AnyClient, Void>() {
            @Override
            protected void doExecute(Api.AnyClient client, TaskCompletionSource<Void> source) throws android.os.RemoteException {
                throw new android.os.DeadObjectException();
            }
        });
        idleUntilComplete(call);
        assertFalse(call.isSuccessful());
        idleUntil(() -> calls.size() >= 2);
        assertEquals(java.util.Arrays.asList("register", "register"), calls);
    }

    @Test
    public void googleApiBuildsItsClientSettingsFromTheStoredSignInAccount() {
        Application application = RuntimeEnvironment.getApplication();
        ClientManager.instance = null;
        new AuthStateStore(application).saveAccount(GoogleSignInAccount.zaa("1234", null, "user@example.org", "User", null, null, null,
                Long.MAX_VALUE / 1000, "obfuscated-1234", Collections.singleton(new Scope("email"))),
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        GoogleSignInAccount saved = new AuthStateStore(application).getSavedAccount();
        Api.ApiOptions.HasGoogleSignInAccountOptions options = () -> saved;
        Api<Api.ApiOptions.HasGoogleSignInAccountOptions> signedInApi = new Api<>("signed-in",
                new Api.AbstractClientBuilder<EchoClient, Api.ApiOptions.HasGoogleSignInAccountOptions>() {
                    @Override
                    public EchoClient buildClient(Context context, Looper looper, ClientSettings settings,
                            Api.ApiOptions.HasGoogleSignInAccountOptions apiOptions, GoogleApiClient.ConnectionCallbacks callbacks,
                            GoogleApiClient.OnConnectionFailedListener failedListener) {
                        return new EchoClient(context, looper, settings, callbacks, failedListener, "unnamed.test.SIGNED_IN");
                    }
                }, new Api.ClientKey<>());
        GoogleApi<Api.ApiOptions.HasGoogleSignInAccountOptions> api = new GoogleApi<Api.ApiOptions.HasGoogleSignInAccountOptions>(
                application, signedInApi, options, GoogleApi.Settings2.defaultSettings) { };

        ClientSettings settings = api.buildClientSettings().build();
        assertEquals(new android.accounts.Account("user@example.org", "com.google"), settings.getAccount());
        assertEquals(Collections.singleton(new Scope("email")), settings.getRequiredScopes());
    }

    @Test
    public void apiClientManagerConnectsItsClientToTheBoundServiceAndTellsItsCallbacks() {
        Application application = RuntimeEnvironment.getApplication();
        RequestService service = new RequestService(EchoClient.DESCRIPTOR);
        registerGmsService(application, "unnamed.test.MANAGED", "ManagedService", service.new Broker());
        List<String> events = new ArrayList<>();
        GoogleApiClientManager manager = managerOf(application, "unnamed.test.MANAGED", events, null, false);

        manager.connect();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("connected"), events);
        assertTrue(manager.isConnected());
    }

    @Test
    public void apiClientManagerReportsAFailedBindToItsFailureListeners() {
        Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).declareActionUnbindable("unnamed.test.MANAGED_UNBINDABLE");
        List<String> events = new ArrayList<>();
        GoogleApiClientManager manager = managerOf(application, "unnamed.test.MANAGED_UNBINDABLE", events, null, false);

        manager.connect();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("failed " + ConnectionResult.API_UNAVAILABLE), events);
        assertFalse(manager.isConnected());
    }

    @Test
    public void apiClientManagerSignsInBeforeItConnectsAClientThatRequiresSignIn() {
        Application application = RuntimeEnvironment.getApplication();
        RequestService service = new RequestService(EchoClient.DESCRIPTOR);
        registerGmsService(application, "unnamed.test.SIGNED_IN_CLIENT", "SignedInService", service.new Broker());
        // Play services' sign-in service, under its own action and interface name.
        SignInServiceStandIn signInService = new SignInServiceStandIn("com.example.gms.signin.ISignInService");
        registerGmsService(application, "com.example.gms.signin.service.START", "SignInService", signInService.new Broker());
        Api.AbstractClientBuilder<SignInClientImpl, com.google.android.gms.signin.SignInOptions> signInBuilder =
                new Api.AbstractClientBuilder<SignInClientImpl, com.google.android.gms.signin.SignInOptions>() {
                    @Override
                    public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings settings,
                            com.google.android.gms.signin.SignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                            GoogleApiClient.OnConnectionFailedListener failedListener) {
                        return new SignInClientImpl(context, looper, true, settings, new Bundle(), callbacks, failedListener);
                    }
                };
        List<String> events = new ArrayList<>();
        GoogleApiClientManager manager = managerOf(application, "unnamed.test.SIGNED_IN_CLIENT", events, signInBuilder, true);

        manager.connect();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The sign-in client binds under a hidden action (SignInClientImpl.java:161) that names no
        // service, so the manager reports that failure and leaves its reachable client unconnected.
        assertEquals(Collections.singletonList("failed " + ConnectionResult.API_UNAVAILABLE), events);
        assertNull(signInService.sessionId);
        assertFalse(manager.isConnected());
        // Lets Play services' bind supervisor unbind the sign-in service, which it does after a delay.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
    }

    /** A manager of one required EchoClient on the main looper that writes its callbacks' events. */
    private static GoogleApiClientManager managerOf(Application application, String action, List<String> events,
            Api.AbstractClientBuilder<? extends ClientCallbacks, com.google.android.gms.signin.SignInOptions> signInBuilder,
            boolean requiresSignIn) {
        Api<Api.ApiOptions.NoOptions> api = EchoClient.api(action);
        com.google.android.gms.common.api.internal.zat entry = new com.google.android.gms.common.api.internal.zat(api, true);
        ClientSettings settings = new ClientSettings.Builder().setRealClientPackageName(application.getPackageName()).build();
        settings.zae(7);
        EchoClient client = new EchoClient(application, Looper.getMainLooper(), settings, entry, entry, action);
        client.signIn = requiresSignIn;
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
                events.add("connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                events.add("suspended " + cause);
            }
        };
        ApiClient.FailureListener failureListener = result -> events.add("failed " + result.getErrorCode());
        return new GoogleApiClientManager(application, new java.util.concurrent.locks.ReentrantLock(), Looper.getMainLooper(), settings,
                new ApiAvailability(), signInBuilder, Collections.singletonMap(api, true), Collections.singletonList(callbacks),
                Collections.singletonList(failureListener), Collections.singletonMap(api.zab(), client), -1, 0,
                new ArrayList<>(Collections.singletonList(entry)));
    }

    /** Runs the main looper (where bound services report) until the API manager's thread completes the task. */
    private static void idleUntilComplete(Task<?> task) throws InterruptedException {
        idleUntil(task::isComplete);
        assertTrue(task.isComplete());
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A client of a test service bound through the broker under the action it is given. */
    private static final class EchoClient extends com.google.android.gms.common.internal.GmsClient<android.os.IInterface> {
        static final String DESCRIPTOR = "unnamed.test.Echo";
        final String action;
        boolean signIn;

        EchoClient(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener, String action) {
            super(context, looper, 0, settings, callbacks, failedListener);
            this.action = action;
        }

        static Api<Api.ApiOptions.NoOptions> api(String action) {
            return new Api<>("echo", new Api.AbstractClientBuilder<EchoClient, Api.ApiOptions.NoOptions>() {
                @Override
                public EchoClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new EchoClient(context, looper, settings, callbacks, failedListener, action);
                }
            }, new Api.ClientKey<>());
        }

        @Override
        protected android.os.IInterface createServiceInterface(IBinder binder) {
            return () -> binder;
        }

        @Override
        protected String getServiceDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        protected String getStartServiceAction() {
            return action;
        }

        @Override
        public boolean requiresSignIn() {
            return signIn;
        }
    }

    /**
     * Test side of RemoteService: keeps each argument and answers it with a success status under the
     * name the callback's binder reports; a StatusCallback.Base takes a status only under its hidden
     * descriptor (StatusCallback.java:27).
     */
    private static final class RequestService extends Binder {
        final List<String> arguments = new ArrayList<>();

        RequestService(String descriptor) {
            attachInterface(null, descriptor);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            if (code != RemoteService.REQUEST) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(getInterfaceDescriptor());
            String argument = data.readString();
            IBinder callback = data.readStrongBinder();
            arguments.add(argument);
            Parcel out = Parcel.obtain();
            try {
                out.writeInterfaceToken(callback.getInterfaceDescriptor());
                out.writeTypedObject(Status.RESULT_SUCCESS, 0);
                callback.transact(1, out, null, IBinder.FLAG_ONEWAY);
            } finally {
                out.recycle();
            }
            reply.writeNoException();
            return true;
        }

        final class Broker extends com.google.android.gms.common.internal.IGmsServiceBroker.Stub {
            @Override
            public void getService(com.google.android.gms.common.internal.IGmsCallbacks callbacks,
                    com.google.android.gms.common.internal.GetServiceRequest request) throws android.os.RemoteException {
                callbacks.onPostInitComplete(ConnectionResult.SUCCESS, RequestService.this, (Bundle) null);
            }
        }
    }

    private static final int CAUSE_SERVICE_DISCONNECTED = GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED;


    /** Lets a bind to the Play services action reach the given broker binder as the named service. */
    static void registerGmsService(Application application, String action, String serviceName, IBinder broker) {
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", serviceName), broker);
    }
}
