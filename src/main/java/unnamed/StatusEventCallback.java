package unnamed;

/**
 * Single-method callback, so a lambda can receive each Event.
 */
@FunctionalInterface
public interface StatusEventCallback { 
   void accept(Event event);
}
