/*
 * A settable boolean flag: once it is set to true, checkNotSet throws IllegalStateException.
 * create() returns the volatile-backed default, so a value set on one thread is seen by checks on
 * other threads.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class Flag {
    
    public static Flag create() {
        return new DefaultFlag();
    }
    
    public abstract void setValue(boolean value);
    
    public abstract void checkNotSet();
    
    public static class DefaultFlag extends Flag {
        
        public volatile boolean value;
        
        @Override
        public void setValue(boolean value) {
            this.value = value;
        }
        
        @Override
        public void checkNotSet() {
            if (value) {
                throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}srx~"));
            }
        }
    }
}
