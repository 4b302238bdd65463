package unnamed;

/**
 * A row of a {@link RowProvider}.
 */
public class Row {
}
