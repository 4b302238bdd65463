/*
 * Reports the outcome of a call, either as success with a result or as an error with a code,
 * message and details.
 */
package unnamed;

public interface ResultCallback {
    void error(String code, String message, Object details);

    void success(Object result);
}
