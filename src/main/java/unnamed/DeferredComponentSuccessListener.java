/*
 * Play Core task success listener carrying the deferred-component manager, the component's name
 * and its index, all final fields set once by the constructor.
 */
package unnamed;

import com.google.android.play.core.tasks.OnSuccessListener;

import io.flutter.embedding.engine.deferredcomponents.PlayStoreDeferredComponentManager;

public final class DeferredComponentSuccessListener implements OnSuccessListener {
    public final PlayStoreDeferredComponentManager manager;
    public final String componentName;
    public final int componentIndex;

    public DeferredComponentSuccessListener(
            PlayStoreDeferredComponentManager manager, String componentName, int componentIndex) {
        this.manager = manager;
        this.componentName = componentName;
        this.componentIndex = componentIndex;
    }
}
