package unnamed;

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
