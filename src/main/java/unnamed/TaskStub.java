package unnamed;

/**
 * A task whose behaviour its subclasses take unchanged.
 */
public abstract class TaskStub {
}
