/*
 * Holds one constant integer resource id, assigned in the static initializer.
 */
package unnamed;

public final class ResourceIds3 {
    public static final int ATTRIBUTE_ID;
    
    static {
        ATTRIBUTE_ID = 2130969512;
    }
}
