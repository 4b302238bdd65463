package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zat;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.common.internal.zak;
import com.google.android.gms.common.util.ClientLibraryUtils;
import com.google.android.gms.signin.SignInOptions;
import com.telnenor.security.StringDecrypter;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class GoogleApiClientManager extends ApiClient implements ConnectionEvents
{
	/**
	 * The Context for this client.
	 */
	public final Context context;

	/**
	 * The Lock object guarding the state of this client.
	 */
	public final Lock lock;

	/**
	 * Set while waiting to reconnect after the connection was suspended.
	 */
	public volatile boolean connecting;

	/**
	 * Availability helper used to check connection errors and to register for retries.
	 */
	public final ApiAvailability apiAvailability;
	public final ClientSettings clientSettings;
	public final Map<Api<?>, Boolean> requiredClients;
	public final Api.AbstractClientBuilder<? extends ClientCallbacks, SignInOptions> clientBuilder;

	public final Map<Api.AnyClientKey<?>, Api.Client> clientsByKey;

	public final ArrayList<zat> clientList;

	/**
	 * The delegate that does the work for the chosen sign-in mode.
	 */
	public ConnectionDelegate delegate = null;

	public final Queue<BaseImplementation.ApiMethodImpl<?, ?>> pendingRequests =
	new LinkedList<BaseImplementation.ApiMethodImpl<?, ?>>();
	public final Looper looper;
	public final ManagerHandler handler;

	public final zak listenerManager;
	/**
	 * Delay of message 1 after a suspension: 10 s when embedded, otherwise 120 s.
	 */
	public long connectTimeoutMs =
	ClientLibraryUtils.isPackageSide() ? 10000L : 120000L;
	/**
	 * Delay of message 2 after a suspension.
	 */
	public long resumeDelayMs = 5000L;

	public final ListenerHolders pendingCallbacks = new ListenerHolders();

	public final ResultTracker batchedResults;

	public Integer signInMode = null;

	public final int sessionId;

	/**
	 * A set of all status callbacks which are waiting to be released at this moment.
	 */
	public Set<StatusCallback> waitingSet = null;

	public final zaj statusListener =
	new ManagerClientStatus(this);

	/**
	 * Registration used to retry the connection; null when none is active.
	 */
	public RetryRegistration pendingRetry;
	/**
	 * The set of Scope objects that will be used by
	 * this client.
	 */
	public Set<Scope> requestedScopes = new HashSet();

	public GoogleApiClientManager(Context context, Lock lock, Looper looper, ClientSettings clientSettings, ApiAvailability availability, Api.AbstractClientBuilder<? extends ClientCallbacks, SignInOptions> clientBuilder, Map<Api<?>, Boolean> requiredClients, List<GoogleApiClient.ConnectionCallbacks> connectionCallbacks, List<FailureListener> connectionFailedListeners, Map<Api.AnyClientKey<?>, Api.Client> clientsByKey, int sessionId, int signInMode, ArrayList<zat> clientList)
	{
		this.context = context;
		this.lock = lock;
		this.listenerManager = new zak(looper, this.statusListener);
		this.looper = looper;
		this.handler = new ManagerHandler(this, looper);
		this.apiAvailability = availability;
		this.sessionId = sessionId;
		// A non-negative session id fixes the mode here; otherwise it stays null until connect or
		// establishMode sets it.
		if(this.sessionId >= 0)
		{
			this.signInMode = signInMode;
		}
		this.requiredClients = requiredClients;
		this.clientsByKey = clientsByKey;
		this.clientList = clientList;
		this.batchedResults = new ResultTracker();

		for(GoogleApiClient.ConnectionCallbacks callback : connectionCallbacks)
		{
			this.listenerManager.zaf(callback);
		}

		for(FailureListener listener : connectionFailedListeners)
		{
			this.listenerManager.zag(listener);
		}

		this.clientSettings = clientSettings;
		this.clientBuilder = clientBuilder;
	}

	/**
	 * Determine which mode we should use from the clients and the flag.
	 * @param clientList: The list of all clients used by the API.
	 * @param flag: Allows mode 2 when a client also provides sign-in.
	 * @return 1 or 2 when a client requires sign-in, otherwise 3.
	 */
	public static int determineMode(Iterable<Api.Client> clientList, boolean flag)
	{
		boolean hasSignInClient = false;
		boolean providesSignIn = false;

		for(Api.Client client : clientList)
		{
			if (client.requiresSignIn())
			{
				hasSignInClient = true;
			}
			if (client.providesSignIn())
			{
				providesSignIn = true;
			}
		}

		if(hasSignInClient)
		{
			// With one client requiring sign-in and one providing it, flag true gives 2 and flag
			// false gives 1.
			return ((!flag) || (!providesSignIn)) ? 1 : 2;
		}

		return 3;// No client requires sign-in
	}

	/**
	 * Picks the sign-in mode, creates the delegate and connects it.
	 */
	@Override
	public final void connect()
	{
		int mode;
		this.lock.lock();
		try
		{
			// With a session id the mode must already be set. Without one, a mode chosen here uses
			// flag false and so is never 2, and an explicit 2 is rejected.
			if(this.sessionId >= 0)
			{
				LooperAwarePreconditions.checkStateWithMessage(this.signInMode != null, StringDecrypter.decrypt("}}s}y"));
			}
			else if(this.signInMode == null)
			{
				this.signInMode = determineMode(this.clientsByKey.values(), false);
			}
			else if(this.signInMode.intValue() == 2)
			{
				throw new IllegalStateException(StringDecrypter.decrypt("}}s}\u007f"));
			}
			mode = LooperAwarePreconditions.requireNonNull(this.signInMode);
			// Taking the lock a second time needs a reentrant lock; each lock() has its own
			// unlock().
			this.lock.lock();
			try
			{
				boolean mode2 = true;
				// Only 1, 2 and 3 pass; any other value throws before a delegate is made.
				switch (mode)
				{
					case 1:
					case 2:
					case 3:
						break;
					default:
						mode2 = false;
				}
				LooperAwarePreconditions.checkArgumentWithMessage(mode2, new StringBuilder(33).
						append(StringDecrypter.decrypt("}}s}x")).
						append(mode).toString());
				// establishMode comes first because connectClient requires a non-null delegate.
				establishMode(mode);
				connectClient();
			}
			finally
			{
				this.lock.unlock();
			}
		}
		finally
		{
			this.lock.unlock();
		}
	}

	/**
	 * Disconnect the client apis.
	 */
	@Override
	public final void disconnect()
	{
		this.lock.lock();
		try
		{
			// Tracked results are released before the delegate disconnects.
			this.batchedResults.releaseAll();
			if (this.delegate != null)
			{
				this.delegate.disconnect();
			}
			this.pendingCallbacks.zab();
			Iterator iterator = this.pendingRequests.iterator();
			while (iterator.hasNext())
			{
				BaseImplementation.ApiMethodImpl pending = (BaseImplementation.ApiMethodImpl)iterator.next();
				pending.zan(null);
				pending.cancel();
			}
			// Queued calls never reached a delegate; they are handled above and dropped here.
			this.pendingRequests.clear();
			if (this.delegate == null)
			{
				return;
			}
			cancelRetry();
			this.listenerManager.zaa();
			return;
		}
		finally
		{
			this.lock.unlock();
		}
	}

	/**
	 * Dump the connection state information via writer
	 * @param prefix: The prefix of the dumped lines.
	 * @param fd: The file descriptor passed on to the delegate.
	 * @param writer: The writer that receives the connection state.
	 * @param args: Arguments passed on to the delegate.
	 */
	@Override
	public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
	{
		// Dump the information about connection state to the writer.
		writer.append(prefix).append(StringDecrypter.decrypt("}}s}~")).println(this.context);
		// The connecting flag, queue size and result count are printed on one line.
		writer.append(prefix).append(StringDecrypter.decrypt("}}s}}")).print(this.connecting);
		writer.append(StringDecrypter.decrypt("}}s}|")).print(this.pendingRequests.size());
		writer.append(StringDecrypter.decrypt("}}s}s")).println(this.batchedResults.results.size());
		if (this.delegate != null)
		{
			this.delegate.dump(prefix, fd, writer, args);
		}
	}

	/**
	 * Hands a call to the delegate, or queues it while there is no delegate.
	 * @param action: The call to run.
	 * @return: The call returned by the delegate, or the queued call.
	 */
	@Override
	public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>>
	T enqueue(T action)
	{
		Api<?> api = action.getApi();
		boolean havKey = this.clientsByKey.containsKey(action.getClientKey());
		String apiName;
		if (api != null) {
			apiName = api.zad();
		} else {
			apiName = StringDecrypter.decrypt("}}s}r");
		}

		// Capacity is a hint: a 10-character name gives 75.
		int i = String.valueOf(apiName).length();
		// A call for an API with no registered client is rejected before the lock is taken.
		LooperAwarePreconditions.checkArgumentWithMessage(havKey, new StringBuilder(i + 65).append(StringDecrypter.decrypt("}}s~{")).
				append(apiName).append(StringDecrypter.decrypt("}}s~z")).toString());
		this.lock.lock();
		try
		{
			// Calls made before a delegate exists are queued and returned unchanged; onConnected
			// later passes them to execute in order.
			if (this.delegate == null) {
				this.pendingRequests.add(action);
				return action;
			}
			T result = this.delegate.enqueue(action);
			return result;
		}
		finally
		{
			this.lock.unlock();
		}
	}

	/**
	 * Hands a call to the delegate.
	 *
	 * While a reconnect is pending, the call and every queued call fail instead.
	 * @param action: The call to run.
	 * @return: The call returned by the delegate, or the given call.
	 */
	@Override
	public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>>
	T execute(T action)
	{
		Api<?> api = action.getApi();
		boolean isValid = this.clientsByKey.containsKey(action.getClientKey());
		String desc;
		if (api != null)
		{
			desc = api.zad();
		}
		else
		{
			desc = StringDecrypter.decrypt("}}s}r");
		}
		int descLength = String.valueOf(desc).length();
		LooperAwarePreconditions.checkArgumentWithMessage(isValid, new StringBuilder(descLength + 65).
				append(StringDecrypter.decrypt("}}s~{")).append(desc).append(StringDecrypter.decrypt("}}s~z")).toString());
		this.lock.lock();
		try
		{
			if (this.delegate == null) {
				// Unlike enqueue, execute needs a delegate and throws before connect.
				throw new IllegalStateException(StringDecrypter.decrypt("}}s~y"));
			}
			// While a reconnect is pending, the new call and every queued call are tracked and
			// failed with Status.RESULT_INTERNAL_ERROR, and none reaches the delegate.
			if(this.connecting)
			{
				// Add the action to the pending queue.
				this.pendingRequests.add(action);
				// Fail every pending request.
				while(!this.pendingRequests.isEmpty())
				{
					// Gets an action, remove it from the list.
					BaseImplementation.ApiMethodImpl requestAndCallback = this.pendingRequests.remove();
					// Track the action and fail it
					this.batchedResults.track(requestAndCallback);
					requestAndCallback.setFailedResult(Status.RESULT_INTERNAL_ERROR);
				}
				return action;
			}
			return this.delegate.execute(action);
		}
		finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public final <C extends Api.Client> C getClient(Api.AnyClientKey<C> key)
	{
		C client = (C)this.clientsByKey.get(key);
		// Throws for a key with no registered client.
		LooperAwarePreconditions.requireNonNullWithMessage(client, StringDecrypter.decrypt("}}s~x"));
		return client;
	}

	/**
	 * Removes a registered callback from waiting status callbacks.
	 */
	@Override
	public final void removeStatusCallback(StatusCallback callback)
	{
		this.lock.lock();
		try
		{
			Set<StatusCallback> waiting = this.waitingSet;
			String tag = StringDecrypter.decrypt("}}s~\u007f");
			// A null set or an unknown callback is only logged; the delegate is not told.
			if(waiting == null)
			{
				Exception wtf = new Exception();
				Log.wtf(tag, StringDecrypter.decrypt("}}s~~"), wtf);
			}
			else if(!waiting.remove(callback))
			{
				Exception wtf = new Exception();
				Log.wtf(tag, StringDecrypter.decrypt("}}s~}"), wtf);
			}
			else
			{
				boolean released;
				this.lock.lock();
				try
				{
					// The delegate hears about the release only once the last waiting callback is
					// removed.
					released = this.waitingSet == null || this.waitingSet.isEmpty();
				}
				finally
				{
					this.lock.unlock();
				}

				if(released && this.delegate != null)
				{
					this.delegate.onCallbacksReleased();
				}
			}
		}
		finally
		{
			this.lock.unlock();
		}
	}

	public final String dumpToString()
	{
		StringWriter memoryStream = new StringWriter();
		PrintWriter writer = new PrintWriter(memoryStream);
		// The delegate's dump receives null for the descriptor and the arguments.
		this.dump(StringDecrypter.decrypt("}x"), null, writer, null);
		return memoryStream.toString();
	}

	/**
	 * Get the looper of this client.
	 */
	@Override
	public final Looper getLooper()
	{
		return this.looper;
	}

	/**
	 *  Validate the state of connection.
	 * @return: True if it connected, otherwise return false.
	 */
	@Override
	public final boolean isConnected()
	{
		// False until connect has created a delegate.
		return (this.delegate != null) && (this.delegate.isConnected());
	}

	/**
	 * Asks the delegate whether the given capability is available.
	 * @param capability: The capability to check.
	 * @return: False when there is no delegate.
	 */
	@Override
	public final boolean isCapabilityAvailable(SignInConnectionListener capability)
	{
		return (this.delegate != null) && (this.delegate.isCapabilityAvailable(capability));
	}

	/**
	 * Stops the delegate if there is one.
	 */
	@Override
	public final void stopClient()
	{
		if(this.delegate != null)
		{
			this.delegate.stop();
		}
	}

	/**
	 * Register a connection-failed listener for the client.
	 */
	@Override
	public final void addListener(ApiClient.FailureListener listener)
	{
		this.listenerManager.zag(listener);
	}

	/** Unregister a connection-failed listener from the client. */
	@Override
	public final void removeListener(ApiClient.FailureListener listener)
	{
		this.listenerManager.zai(listener);
	}

	/**
	 * Stop the pending reconnect if there is one.
	 * @return True if a reconnect was pending, false otherwise.
	 */
	public final boolean cancelRetry()
	{
		// Returns true only when a reconnect was pending.
		if(!this.connecting)
		{
			return false; // No reconnect is pending.
		}

		this.connecting = false; // Reset connecting state.
		// remove the delayed messages from the queue
		this.handler.removeMessages(2);
		this.handler.removeMessages(1);
		if (this.pendingRetry != null)
		{
			this.pendingRetry.cancel();
			this.pendingRetry = null;
		}
		return true;
	}

	/**
	 * Stores the mode and creates the delegate for it.
	 * @param mode: The sign-in mode to use.
	 */
	public final void establishMode(int mode)
	{
		// check mode to create the delegate
		if (this.signInMode == null)
		{
			this.signInMode = mode;
		} else if (this.signInMode != mode)
		{
			String str2 = modeToString(mode);
			String str3 = modeToString(this.signInMode);
			int length = str2.length();
			int len2 = str3.length();
			// Capacity is a hint: names of 8 and 6 characters give 65.
			String str = new StringBuilder(length + 51 + len2).append(StringDecrypter.decrypt("}}s~r")).append(str2).append(StringDecrypter.decrypt("}}s\u007f{")).append(str3).toString();
			throw new IllegalStateException(str);
		}
		// A delegate already exists.
		if (this.delegate != null)
		{
			return;
		}
		boolean isSignInClient = false;
		boolean useAlsoLocal = false;
		// Loop through all api clients to see which of them require or provide sign-in
		Iterator clients = this.clientsByKey.values().iterator();
		while (clients.hasNext())
		{
			Api.Client client = (Api.Client)clients.next();
			if (client.requiresSignIn()) {
				isSignInClient = true;
			}
			if (client.providesSignIn()) {
				useAlsoLocal = true;
			}
		}
		// Resolve the delegate for the mode.
		switch (this.signInMode)
		{
			// Mode 1 needs at least one client requiring sign-in and none providing it, then falls
			// through to the standard delegate.
			case 1:
				if(!isSignInClient)
				{
					throw new IllegalStateException(StringDecrypter.decrypt("}}s~s"));
				}
				if(useAlsoLocal)
				{
					throw new IllegalStateException(StringDecrypter.decrypt("}}s~|"));
				}
			// Mode 3 and any other value get the standard delegate.
			case 3: // Fall through case.
			default:
				this.delegate = new StandardDelegate(this.context, this, this.lock, this.looper, this.apiAvailability, this.clientsByKey, this.clientSettings, this.requiredClients, this.clientBuilder, this.clientList, this);
				break;
			// Mode 2 uses the composite delegate only when some client requires sign-in; otherwise
			// the standard one.
			case 2:
				if(isSignInClient)
				{
					this.delegate = CompositeClient.create(this.context, this, this.lock, this.looper, this.apiAvailability, this.clientsByKey, this.clientSettings
					, this.requiredClients, this.clientBuilder, this.clientList);
					return;
				}
				this.delegate = new StandardDelegate(this.context, this, this.lock, this.looper, this.apiAvailability, this.clientsByKey, this.clientSettings, this.requiredClients, this.clientBuilder, this.clientList, this);
				break;
		}
	}

	/**
	 * Enables the listener callbacks and connects the delegate.
	 */
	public final void connectClient()
	{
		// Callbacks are enabled even when the delegate check below throws, since this runs first.
		this.listenerManager.zab();
		LooperAwarePreconditions.requireNonNull(this.delegate).connect();
	}

	public static String modeToString(int mode)
	{
		switch (mode)
		{
			case 1:
				return StringDecrypter.decrypt("}}s}z");
			case 2:
				return StringDecrypter.decrypt("}}s}{");
			case 3:
				return StringDecrypter.decrypt("}}s|r");
		}
		// Any other mode gets a fixed fallback name.
		return StringDecrypter.decrypt("t{p");
	}

	/**
	 * Does nothing once cancelRetry has cleared the pending flag.
	 */
	public static void retryConnectIfPending(GoogleApiClientManager manager)
	{
		manager.lock.lock();
		try
		{
			if(manager.connecting)
			{
				manager.connectClient();
			}
		}
		finally
		{
			manager.lock.unlock();
		}
	}

	/**
	 * Connects again only when a reconnect was pending; cancelRetry has then already cleared the
	 * timers and the registration.
	 */
	public static void resetAndReconnect(GoogleApiClientManager manager)
	{
		manager.lock.lock();
		try
		{
			if(manager.cancelRetry())
			{
				manager.connectClient();
			}
		}
		finally
		{
			manager.lock.unlock();
		}
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result)
	{
		// An error that cannot be resolved ends any pending reconnect.
		if(!apiAvailability.isResolvable(context, result.getErrorCode()))
		{
			cancelRetry();
		}
		// While a reconnect is still pending, listeners are not told of the failure.
		if(!connecting)
		{
			listenerManager.zac(result);
			listenerManager.zaa();
		}
	}

	@Override
	public final void onConnected(Bundle bundle)
	{
		// Queued calls are replayed through execute, in order, before listeners hear of the
		// connection.
		while (!this.pendingRequests.isEmpty()) {
			execute((BaseImplementation.ApiMethodImpl)this.pendingRequests.remove());
		}
		this.listenerManager.zad(bundle);
	}

	@Override
	public final void onConnectionSuspended(int cause, boolean useAssumeConnected) {
		// Cause 1 starts at most one reconnect: it sets connecting, registers a retry outside
		// embedded mode and schedules messages 1 and 2.
		if(cause == 1)
		{
			if ((!useAssumeConnected) && (!connecting))
			{
				connecting = true;
				if ((pendingRetry == null) && (!ClientLibraryUtils.isPackageSide()))
				{
					// A SecurityException leaves pendingRetry null; the delayed messages are still
					// sent.
					try
					{
						// Register for a later retry of the connection.
						pendingRetry = this.apiAvailability.registerRetry(this.context.getApplicationContext(), new RetryCallback(this));
					}
					catch (SecurityException localex)
					{
						// ignored; no retry registration
					}
				}
				handler.sendMessageDelayed(handler.obtainMessage(1), connectTimeoutMs);
				handler.sendMessageDelayed(handler.obtainMessage(2), resumeDelayMs);
			}
			cause = 1;
		}

		// Fail the tracked results
		BasePendingResult[] currentBatchFinishedTasks = batchedResults.results.toArray(new BasePendingResult[0]);
		for(BasePendingResult task : currentBatchFinishedTasks)
		{
			task.forceFailureUnlessReady(ResultTracker.CLOSED_STATUS);
		}

		listenerManager.zae(cause);
		listenerManager.zaa();
		// Cause 2 reconnects at once, after listeners are told; connectClient enables the
		// callbacks again.
		if(cause == 2)
		{
			connectClient(); // reconnect.
		}
	}
}
