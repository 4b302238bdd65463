/*
 * Holds fixed integer resource IDs for the title and subtitle layouts.
 */
package unnamed;

public final class ViewIds {

    public static final int TITLE_LAYOUT = 2131558681;

    public static final int SUBTITLE_LAYOUT = 2131558682;

}
