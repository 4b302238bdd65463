/*
 * Abstract callback with one method that receives a result of type S; subclasses decide how to
 * handle it.
 */
package unnamed;

public abstract class ResultCallback3<S> {

	public abstract void onResult(S event);

}
