/*
 * Final TaskStub that adds no members and keeps all of the parent's behaviour.
 */
package unnamed;

public final class DefaultTaskStub extends TaskStub
{

}
