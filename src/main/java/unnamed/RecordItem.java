package unnamed;

/**
 * An item of a {@link StatusRecord}.
 */
public class RecordItem {
}
