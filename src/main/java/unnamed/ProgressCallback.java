/*
 * Callback told when a task starts, as its progress count grows, and when it ends.
 */
package unnamed;

public interface ProgressCallback {
    void onStart();

    void onProgress(long currentProgress);

    void onFinish();
}
