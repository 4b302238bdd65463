package unnamed;

/** Finds the backend registered under a transport's token; null when there is none. */
public interface HandlerRegistry {
    RequestProcessor getHandler(String name);
}
