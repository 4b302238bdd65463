package unnamed;

/** A crypto operation that its settings (algorithm, key, parameters) do not allow. */
public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
