package unnamed;

/** A cursor that moves one step at a time; next returns false once it has passed the end. */
public interface Steppable {
    boolean next();
}
