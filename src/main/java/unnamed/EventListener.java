/*
 * A callback that receives an event as a method string and an integer code.
 */
package unnamed;

public interface EventListener {
    void onEvent(String method, int eventCode);
}
