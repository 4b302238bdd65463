/*
 * Serializable present-or-absent holder: absent() returns the shared Absent.INSTANCE, and of()
 * wraps a value in a new SuccessResult.
 */
package unnamed;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    
    public static Optional absent() {
        return Absent.INSTANCE;
    }
    
    public static Optional of(Object value) {
        return new SuccessResult(value);
    }
    
    public abstract boolean isPresent();
    
    public abstract Object get();
}
