/*
 * Binds to a sign-in service through the Play services client base under service id 44, and sends
 * the session id read from the ClientSettings at construction with the connected, result and
 * disconnect calls. buildExtras builds a request bundle from the settings, with fixed defaults for
 * most keys. getGetServiceRequestExtraArgs adds the real client package to the extras when that
 * package differs from this app's. Remote failures are logged rather than thrown, and a failed
 * account resolution still reaches the callbacks as a ConnectionResult with code 8.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.fenrevan.mename.AppLog;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class SignInClientImpl extends GmsClient implements ClientCallbacks {

    public static final int VERSION_CODE = 0;
    public final Bundle extras;
    public final ClientSettings options;
    /**
     * Because this field is always true, requiresSignIn always reports true.
     */
    public final boolean requiresAccount = true;
    /**
     * This may be null, and among the methods shown only buildExtras accepts that; the service
     * calls pass it through requireNonNull.
     */
    public final Integer sessionId;

    public SignInClientImpl(Context context, Looper looper, boolean flag, ClientSettings authOptions, Bundle bundle, GmsClientBase.ConnectionCallbacks connectionCallbacks, GmsClientBase.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 44, authOptions, connectionCallbacks, connectionFailedListener);
        this.options = authOptions;
        this.extras = bundle;
        this.sessionId = authOptions.zab();
    }

    /**
     * The settings' sign-in options are read first and not used. After that come the account and,
     * only when present, the session id. Every other key is always written with the same fixed
     * defaults.
     */
    public static Bundle buildExtras(ClientSettings options) {
        options.zaa();
        Integer sessionId = options.zab();
        Bundle dataExt = new Bundle();
        Account account = options.getAccount();
        // The account is stored exactly as the settings return it, even when it is null.
        dataExt.putParcelable(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqur"), account);
        if (sessionId != null) {
            int intValue = sessionId.intValue();
            dataExt.putInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|{"), intValue);
        }
        dataExt.putBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|z"), false);
        dataExt.putBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|y"), false);
        dataExt.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|x"), null);
        dataExt.putBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|\u007f"), true);
        dataExt.putBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|~"), false);
        dataExt.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|}"), null);
        dataExt.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv||"), null);
        dataExt.putBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|s"), false);
        return dataExt;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        String packageName = this.options.getRealClientPackageName();
        // The extras bundle itself is changed here, so the package entry stays in it for later
        // calls.
        if (!getContext().getPackageName().equals(packageName)) {
            Bundle bundle = this.extras;
            String packageName1 = this.options.getRealClientPackageName();
            bundle.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv|r"), packageName1);
        }
        return this.extras;
    }

    @Override
    public final void onConnected() {
        try {
            ((ISignInService) getService()).setSessionId(LooperAwarePreconditions.requireNonNull(this.sessionId).intValue());
        } catch (RemoteException e) {
            AppLog.warn(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}y"));
        }
    }

    @Override
    public final void onConnectionSuspended() {
        // A suspension starts a reconnect straight away, using the legacy callback adapter.
        connect(new BaseGmsClient.LegacyClientCallbackAdapter());
    }

    @Override
    public final void onResult(SignInCallbacks callbacks) {
        LooperAwarePreconditions.requireNonNullWithMessage(callbacks, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}x"));
        try {
            Account selectedAccount = this.options.getAccountOrDefault();
            // The saved account is looked up only when the selected account's name equals one
            // fixed value; otherwise null is sent.
            GoogleSignInAccount savedAccount = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}\u007f").equals(selectedAccount.name) ? AuthStateStore.getInstance(getContext()).getSavedAccount() : null;
            ResolveAccountRequest request = new ResolveAccountRequest(selectedAccount, LooperAwarePreconditions.requireNonNull(this.sessionId).intValue(), savedAccount);
            ISignInService signInService = (ISignInService) getService();
            ResolveRequestWrapper wrapper = new ResolveRequestWrapper(1, request);
            signInService.resolveAccount(wrapper, callbacks);
        } catch (RemoteException e) {
            AppLog.warn(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}~"));
            try {
                // When the remote call fails, the callbacks still get a result with
                // ConnectionResult code 8 and no account data, so callers waiting on it are not
                // left hanging.
                callbacks.onResult(new ResultWrapper(1, new ConnectionResult(8, null), null));
            } catch (RemoteException e2) {
                // If that report also fails, it is logged at wtf level with the first exception,
                // not the second one.
                Log.wtf(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}}"), e);
            }
        }
    }

    @Override
    public final void onDisconnected(AccountService accountService, boolean flag) {
        try {
            ((ISignInService) getService()).disconnect(accountService, LooperAwarePreconditions.requireNonNull(this.sessionId).intValue(), flag);
        } catch (RemoteException e) {
            AppLog.warn(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}z"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}|"));
        }
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        ISignInService service;
        // A null binder gives a null service.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu|s"));
            // A binder in the same process that already implements ISignInService is used
            // directly; any other binder is wrapped in a new ISignInService.
            if (queryLocalInterface instanceof ISignInService) {
                service = (ISignInService) queryLocalInterface;
            } else {
                service = new ISignInService(iBinder);
            }
        }
        return service;
    }

    @Override
    public final int getMinApkVersion() {
        // The lowest Play services APK version that this client accepts.
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        // This is the same descriptor that createServiceInterface queries, so the local and remote
        // lookups agree.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu|s");
    }

    @Override
    public final String getStartServiceAction() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv}{");
    }

    @Override
    public final boolean requiresSignIn() {
        return this.requiresAccount;
    }
}
