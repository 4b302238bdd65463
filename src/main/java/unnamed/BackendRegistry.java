package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backends of this process, by the token their transports name. */
public final class BackendRegistry implements HandlerRegistry {
    public final Map<String, RequestProcessor> backends = new ConcurrentHashMap<>();

    public BackendRegistry register(String name, RequestProcessor backend) {
        backends.put(name, backend);
        return this;
    }

    @Override
    public RequestProcessor getHandler(String name) {
        return backends.get(name);
    }
}
