package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

/**
 * Logs the engine's own events (such as the error events of {@link EventParamHelper#sendErrorEvent})
 * through the controller under the controller's fixed origin; an event with a variation name is
 * queued with it.
 */
public final class DefaultEventCallback implements DataListener {
    public final EventController controller;

    public DefaultEventCallback(EventController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(String variationName, String name, Bundle params) {
        String origin = StringDecrypter.decrypt("}\u007f{t");
        if (TextUtils.isEmpty(variationName)) {
            this.controller.logEventNoBundleCheck(origin, name, params);
            return;
        }
        long now = this.controller.manager.getClock().currentTimeMillis();
        this.controller.queueEvent(origin, name, now, params, false, true, true, variationName);
    }
}
