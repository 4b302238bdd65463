/*
 * Posts each state to an observable and settles a future: a Completed state completes it, a Failed
 * state fails it with its error, and other states are only posted.
 */
package unnamed;

public class StatePublisher implements TrackedOperation
{
	public final ObservableState<State> stateSubject = new ObservableState<>();
	public final StateFuture<State.Completed> stateHistory;

	public StatePublisher()
	{
		this.stateHistory = StateFuture.create();
		// stateHistory is assigned before this call because publish may use it.
		this.publish(TrackedOperation.INITIAL);
	}

	public void publish(State state)
	{
		this.stateSubject.post(state);

		if(state instanceof State.Completed)
		{
			this.stateHistory.complete((State.Completed) state);
		}
		else if(state instanceof State.Failed)
		{
			State.Failed stateError = (State.Failed) state;
			this.stateHistory.fail(stateError.getError());
		}
	}
}
