package unnamed;

/**
 * Task that passes code 1 to the connection callback when run.
 */
public final class RetryConnectionTask extends StateTask
{
	public final ConnectionCallback callback;

	public RetryConnectionTask(ConnectionCallback callback, StateHolder stateHolder)
	{
		super(stateHolder);
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		// Always passes 1; the callback decides what the code means.
		this.callback.handle(1);
	}
}
