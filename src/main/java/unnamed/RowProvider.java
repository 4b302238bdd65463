/*
 * A single-method contract for anything that can supply a List of Row objects.
 */
package unnamed;

import java.util.List;

public interface RowProvider {
    List<Row> getRows();
}
