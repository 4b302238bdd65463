/*
 * Callback with one method that receives a boolean load result.
 */
package unnamed;

public interface LoadResultCallback {
    void handleLoadResult(boolean loaded);
}
