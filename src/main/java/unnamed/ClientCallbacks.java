package unnamed;

/**
 * Callbacks a client receives about connection state and results.
 */
public interface ClientCallbacks extends ServiceApi.Client {
   void onConnected();

   void onConnectionSuspended();

   void onResult(SignInCallbacks callbacks);

   void onDisconnected(AccountService accountService, boolean enabled);
}
