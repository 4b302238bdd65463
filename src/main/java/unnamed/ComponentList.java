/*
 * Holds a private list of DeviceRotation components and looks them up by type, matching subclasses
 * and implementations as well as the exact class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ComponentList {

    public final List<DeviceRotation> components;

    public ComponentList(List<DeviceRotation> components) {
        // Make a local copy of the list
        this.components = new ArrayList<>(components);
    }

    public boolean hasComponent(Class<? extends DeviceRotation> type) {
        for (DeviceRotation r : components) {
            if (type.isAssignableFrom(r.getClass())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T extends DeviceRotation> T getComponent(Class<T> type) {
        for (DeviceRotation r : components) {
            // The first match in list order wins, so with two matching components the earlier one
            // is returned; no match gives null.
            if (type.isAssignableFrom(r.getClass())) {
                return (T) r;
            }
        }
        return null;
    }
}
