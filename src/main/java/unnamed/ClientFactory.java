package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.ClientSettings;

/** Creates {@link ServiceClient} instances. */
public class ClientFactory {

  /** Creates a client with the default settings. */
  public static ServiceClient createDefault(Context context) {
    // Uses the default settings for this context.
    return createMediaClient(context, ClientSettings.createDefault(context));
  }

  /**
   * Creates a client with the given settings.
   *
   * @param context {@link Context}.
   * @return the newly created {@link ServiceClient}.
   */
  public static ServiceClient createMediaClient(Context context, ClientSettings mediaTranscodeSettings) {
    // Each call builds a new client, and nothing is cached.
    return new ServiceClientImpl(context, mediaTranscodeSettings);
  }
}
