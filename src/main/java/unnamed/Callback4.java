package unnamed;

/**
 * Single-method callback, so a lambda can receive each Event.
 */
@FunctionalInterface
public interface Callback4 { 
   void accept(Event event);
}
