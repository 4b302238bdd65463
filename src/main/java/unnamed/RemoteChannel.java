package unnamed;

/**
 * The side a remote call is made for. {@link VoidTaskStatusCallback} keeps it for as long as the call
 * is out; no member of it is called.
 */
public interface RemoteChannel {
}
