package unnamed;

/**
 * A call result that carries a value, which {@link ResultExtractor} hands on.
 */
public interface ResultHolder {
    Object getResult();
}
