package unnamed;

/**
 * Hosts a client: holds what it was last given to run with.
 */
public class ClientHost {
    public Object client;

    /** Gives the host its client; null clears it. */
    public static void set(ClientHost host, Object client) {
        host.client = client;
    }
}
