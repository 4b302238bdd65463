package unnamed;

/**
 * The grey image a {@link DataAccess} turns black and white: its width (getId) and height
 * (getPosition) in pixels.
 */
public interface RequestConfig {
    int getId();

    int getPosition();
}
