/*
 * Holds a single compile-time int constant, themeStyle.
 */
package unnamed;

public final class ThemeResources2 {
    public static final int themeStyle =
                2131886176;
}
