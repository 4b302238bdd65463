/*
 * Lazily creates one shared SingletonCallback under the class lock; its onResult ignores every
 * result.
 */
package unnamed;

public class SingletonCallback implements Callback {
    public static SingletonCallback instance = null;

    public static synchronized SingletonCallback getInstance() {
        if (instance == null) {
            instance = new SingletonCallback();
        }
        return instance;
    }

    @Override
    public void onResult(CallbackResult result) {}
}
