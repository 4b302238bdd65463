/*
 * Callbacks an API client receives when connected, suspended, given a result, or disconnected.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public interface ClientCallbacks extends Api.Client {
   void onConnected();

   void onConnectionSuspended();

   void onResult(SignInCallbacks callbacks);

   void onDisconnected(AccountService accountService, boolean enabled);
}
