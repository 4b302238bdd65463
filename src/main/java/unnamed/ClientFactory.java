package unnamed;

import android.content.Context;

/** Creates {@link ServiceClient} instances. */
public class ClientFactory {

  /** Creates a client with the default settings. */
  public static ServiceClient createDefault(Context context) {
    // Uses ClientSettings.DEFAULT.
    return createMediaClient(context, ClientSettings.DEFAULT);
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
