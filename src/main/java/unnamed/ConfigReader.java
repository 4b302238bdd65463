package unnamed;

/** Looks up a configuration value by its path template. */
public interface ConfigReader {
    String getValue(String template, String defaultValue);
}
