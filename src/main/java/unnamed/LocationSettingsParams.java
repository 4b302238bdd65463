package unnamed;

import java.util.Map;

/**
 * What the foreground notification of a location stream shows: title, text and icon.
 */
public class LocationSettingsParams {
    public final String title;
    public final String text;
    public final Icon icon;

    public LocationSettingsParams(String title, String text, Icon icon) {
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    /** The notification's settings from the Dart side's map, or null without one. */
    public static LocationSettingsParams fromMap(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        Object icon = map.get("notificationIcon");
        Map<?, ?> iconMap = icon instanceof Map ? (Map<?, ?>) icon : null;
        return new LocationSettingsParams((String) map.get("notificationTitle"), (String) map.get("notificationText"),
                iconMap == null ? new Icon(null, null) : new Icon((String) iconMap.get("name"), (String) iconMap.get("defType")));
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Icon getIcon() {
        return icon;
    }

    /** An icon named as a resource of the app: its name and its resource type. */
    public static class Icon {
        public final String name;
        public final String type;

        public Icon(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
