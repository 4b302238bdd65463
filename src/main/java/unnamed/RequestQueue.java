package unnamed;

/** Sends what is stored for a transport; attempt counts the tries so far, starting at 1. */
public interface RequestQueue {
    void complete(TokenInfo transport, int attempt);
}
