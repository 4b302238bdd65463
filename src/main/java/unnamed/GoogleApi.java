/*
 * Wraps an Api and its options in a handle that sends every call through the shared ClientManager.
 * The constructor checks its inputs and, on newer platforms, reads an attribution value by
 * reflection. It then derives an ApiKey, takes a client id, may attach lifecycle tracking to an
 * activity, and registers the handle. Calls go to the manager either as ApiMethodImpl objects
 * through enqueueTask or as TaskCall objects through enqueueTaskForResult, with the int chosen by
 * each public wrapper. createClient builds ClientSettings from the account and scopes in the
 * options, and Settings2 supplies the exception mapper and looper.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.NonGmsServiceBrokerClient;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.StringDecrypter;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Set;

public abstract class GoogleApi<O extends Api.ApiOptions> {
   public final Api<O> api;
   public final O options;
   /**
    * Computed once in the constructor from api, options and packageName, so it reflects the
    * attribution value read at construction.
    */
   public final ApiKey<O> clientKey;
   public final Context appContext;
   public final Looper looper;
   public final int clientId;
   public final GmsClientBase apiRegistry;
   public final ClientManager clientManager;
   public final StatusExceptionMapper callbackHandler;
   /**
    * Null below platform R or when the reflective call fails; createClient then skips setting
    * attribution on the client.
    */
   public final String packageName;

   /**
    * The activity is passed both as the context and as the activity, which lets the main
    * constructor attach lifecycle tracking to it.
    */
   public GoogleApi(Activity activity, Api<O> api, O options, GoogleApi.Settings2 settings) {
      this(activity, activity, api, options, settings);
   }

   @Deprecated
   public GoogleApi(Context context, Api<O> api, O options, StatusExceptionMapper callbacks) {
      // Wraps the callbacks in a Settings2 from the Builder, so the looper defaults to the main
      // looper; setCallbacks rejects null callbacks.
      this(context, api, options, (new GoogleApi.Settings2.Builder()).setCallbacks(callbacks).build());
   }

   public GoogleApi(Context context, Activity activity, Api<O> api, O options, GoogleApi.Settings2 settings) {
      // These checks run before any field is assigned, so a null context, api or settings fails
      // before the manager hands out an id; options is not checked.
      LooperAwarePreconditions.requireNonNullWithMessage(context, StringDecrypter.decrypt("}xv~s"));
      LooperAwarePreconditions.requireNonNullWithMessage(api, StringDecrypter.decrypt("~xu|r"));
      LooperAwarePreconditions.requireNonNullWithMessage(settings, StringDecrypter.decrypt("~xu}{"));
      // Only the application context is stored, not the context or activity that was passed in.
      this.appContext = context.getApplicationContext();
      String value = null;
      // On older platforms the reflective lookup is skipped and value stays null.
      if (PlatformVersion.isAtLeastR()) {
         try {
            // Calls a no-argument Context method by reflection; if any of the three caught
            // exceptions occurs, construction goes on and value stays null.
            value = (String)Context.class.getMethod(StringDecrypter.decrypt("~xu}z")).invoke(context);
         } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // left unset when the method cannot be called
         }
      }

      this.packageName = value;
      this.api = api;
      this.options = options;
      this.looper = settings.looper;
      this.clientKey = ApiKey.getSharedApiKey(api, options, this.packageName);
      this.apiRegistry = new ClientAdapter<>(this);
      this.clientManager = ClientManager.getInstance(this.appContext);
      // The manager must be fetched first, because each construction draws its id from it.
      this.clientId = this.clientManager.nextClientId();
      this.callbackHandler = settings.callbacks;
      // Attaches only when an activity is given, it is not a GoogleApiActivity, and the
      // constructor runs on the main thread; construction on a background thread never attaches.
      if (activity != null && !(activity instanceof GoogleApiActivity) && Looper.myLooper() == Looper.getMainLooper()) {
         LifecycleHelper.attach(activity, this.clientManager, this.clientKey);
      }

      // Registration comes last, so the manager receives the object only after every final field
      // is assigned.
      this.clientManager.register(this);
   }

   public GoogleApi(Context context, Api<O> api, O options, GoogleApi.Settings2 settings) {
      this(context, null, api, options, settings);
   }

   /**
    * Picks the account in this order: the Account of a non-null sign-in account, then getAccount
    * from HasAccountOptions, then null. For example, options that implement both interfaces but
    * return a null sign-in account fall back to the HasAccountOptions account.
    */
   public ClientSettings.Builder buildClientSettings() {
      ClientSettings.Builder builder = new ClientSettings.Builder();
      O currentOptions = this.options;
      GoogleSignInAccount signInAccount;
      Account account;
      if (currentOptions instanceof Api.ApiOptions.HasGoogleSignInAccountOptions
            && (signInAccount = ((Api.ApiOptions.HasGoogleSignInAccountOptions)currentOptions).getGoogleSignInAccount()) != null) {
         account = signInAccount.getAccount();
      } else {
         O fallbackOptions = this.options;
         account = fallbackOptions instanceof Api.ApiOptions.HasAccountOptions
               ? ((Api.ApiOptions.HasAccountOptions)fallbackOptions).getAccount() : null;
      }

      builder.zab(account);
      O scopeOptions = this.options;
      Set scopes;
      // Scopes are the sign-in account's requested scopes, or an empty set when the options have
      // no sign-in account or it is null.
      if (scopeOptions instanceof Api.ApiOptions.HasGoogleSignInAccountOptions) {
         GoogleSignInAccount scopeAccount = ((Api.ApiOptions.HasGoogleSignInAccountOptions)scopeOptions).getGoogleSignInAccount();
         scopes = scopeAccount == null ? Collections.emptySet() : scopeAccount.getRequestedScopes();
      } else {
         scopes = Collections.emptySet();
      }

      builder.zaa(scopes);
      // zac receives the class name of the application context, and the real client package is the
      // application's package name.
      builder.zac(this.appContext.getClass().getName());
      builder.setRealClientPackageName(this.appContext.getPackageName());
      return builder;
   }

   public GmsClientBase getRegistry() {
      return this.apiRegistry;
   }

   /**
    * Maps to enqueueTaskForResult with 2; executeAsync uses 0 and executeDeferred uses 1.
    */
   public <TResult, A extends Api.AnyClient> Task<TResult> executeWithResult(TaskCall<A, TResult> call) {
      return this.enqueueTaskForResult(2, call);
   }

   public <TResult, A extends Api.AnyClient> Task<TResult> executeAsync(TaskCall<A, TResult> call) {
      return this.enqueueTaskForResult(0, call);
   }

   /**
    * Returns the same call object it was given, so the caller can wait on its result.
    */
   public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T executeSyncRequest(T call) {
      this.enqueueTask(0, call);
      return call;
   }

   public Task<Boolean> checkApiAvailable(ListenerHolder.ListenerKey<?> key) {
      return this.checkAvailability(key, 0);
   }

   public <TResult, A extends Api.AnyClient> Task<TResult> executeDeferred(TaskCall<A, TResult> call) {
      return this.enqueueTaskForResult(1, call);
   }

   public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T executeDeferredSync(T call) {
      this.enqueueTask(1, call);
      return call;
   }

   /**
    * The key is checked first; the call then goes to clientManager.unregisterListener, and its
    * Task carries the manager's result.
    */
   public Task<Boolean> checkAvailability(ListenerHolder.ListenerKey<?> key, int priority) {
      LooperAwarePreconditions.requireNonNullWithMessage(key, StringDecrypter.decrypt("~xu}x"));
      return this.clientManager.unregisterListener(this, key, priority);
   }

   /**
    * Both the register and unregister halves must give a non-null listener key, and both checks
    * use the same message. The raw casts widen the client type to Api.AnyClient for the manager.
    */
   public <A extends Api.AnyClient> Task<Void> registerListener(Subscription<A, ?> subscription) {
      LooperAwarePreconditions.requireNonNull(subscription);
      ListenerHolder.ListenerKey<?> key = subscription.register.getListenerKey();
      String message = StringDecrypter.decrypt("~xu}y");
      LooperAwarePreconditions.requireNonNullWithMessage(key, message);
      LooperAwarePreconditions.requireNonNullWithMessage(subscription.unregister.getListenerKey(), message);
      return this.clientManager.registerListener(this,
            (BuilderRegistrar<Api.AnyClient, ?>)(BuilderRegistrar)subscription.register,
            (BuilderUnregistrar<Api.AnyClient, ?>)(BuilderUnregistrar)subscription.unregister,
            subscription.completion);
   }

   public final ApiKey<O> getClientKey() {
      return this.clientKey;
   }

   public Context getContext() {
      return this.appContext;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public Looper getLooper() {
      return this.looper;
   }

   public final int getClientId() {
      return this.clientId;
   }

   /**
    * Builds fresh ClientSettings on every call; api.zaa() must be non-null, and request is passed
    * as both callback arguments. A non-null packageName is set as the attribution tag on a
    * BaseGmsClient, or passed to zac on a NonGmsServiceBrokerClient.
    */
   public final Api.Client createClient(Looper looper, ApiConnection<O> request) {
      ClientSettings settings = this.buildClientSettings().build();
      Api.Client client = LooperAwarePreconditions.requireNonNull(this.api.zaa()).buildClient(this.appContext, looper, settings, this.options, request, request);
      String name = this.getPackageName();
      if (name != null && client instanceof BaseGmsClient) {
         ((BaseGmsClient)client).setAttributionTag(name);
      }

      if (name != null && client instanceof NonGmsServiceBrokerClient) {
         ((NonGmsServiceBrokerClient)client).zac(name);
      }

      return client;
   }

   /**
    * This call also builds new ClientSettings, so changes to options show up here as well.
    */
   public final zact createHandlerClient(Context context, Handler handler) {
      return new zact(context, handler, this.buildClientSettings().build());
   }

   public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T enqueueTask(int priority, T call) {
      // zak() runs on the call before the manager receives it, and the same call object is returned.
      call.zak();
      this.clientManager.execute(this, priority, call);
      return call;
   }

   /**
    * Each call makes its own TaskCompletionSource and hands it to the manager together with
    * callbackHandler. The returned Task finishes only when the manager sets a result or an error
    * on that source.
    */
   public final <TResult, A extends Api.AnyClient> Task<TResult> enqueueTaskForResult(int priority, TaskCall<A, TResult> call) {
      TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
      this.clientManager.executeTask(this, priority, call, source, this.callbackHandler);
      return source.getTask();
   }

   /**
    * Holds only the callbacks and looper that the GoogleApi constructor copies.
    */
   public static class Settings2 {
      public final StatusExceptionMapper callbacks;
      public final Looper looper;
      /**
       * Built once with the Builder defaults: an ApiExceptionMapper and the main looper.
       */
      public static final GoogleApi.Settings2 defaultSettings = (new GoogleApi.Settings2.Builder()).build();

      public Settings2(StatusExceptionMapper callbacks, Account account, Looper looper) {
         this.callbacks = callbacks;
         this.looper = looper;
      }

      public Settings2(StatusExceptionMapper callbacks, Account account, Looper looper, AccessMarker marker) {
         this(callbacks, (Account)null, looper);
      }

      public static class Builder {
         public StatusExceptionMapper callbacks;
         /**
          * Has no setter and is public, so a caller can assign it directly before build; if it
          * stays null, build uses the main looper.
          */
         public Looper looper;

         public Builder setCallbacks(StatusExceptionMapper callbacks) {
            // Rejects null, so the only way to get the default mapper is to leave callbacks unset.
            LooperAwarePreconditions.requireNonNullWithMessage(callbacks, StringDecrypter.decrypt("~}q~\u007f"));
            this.callbacks = callbacks;
            return this;
         }

         public GoogleApi.Settings2 build() {
            // Unset fields default to an ApiExceptionMapper and the main looper.
            if (this.callbacks == null) {
               this.callbacks = new ApiExceptionMapper();
            }

            if (this.looper == null) {
               this.looper = Looper.getMainLooper();
            }

            return new GoogleApi.Settings2(this.callbacks, (Account)null, this.looper, (AccessMarker)null);
         }
      }
   }
}
