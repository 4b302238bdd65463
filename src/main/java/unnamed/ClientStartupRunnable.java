/*
 * A Runnable that, when run, calls ClientHost.set with its owner and a null second argument.
 */
package unnamed;

public final class ClientStartupRunnable implements Runnable
{
	public final ClientHost owner;

	public ClientStartupRunnable(ClientHost owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		ClientHost.set(this.owner, null);
	}
}
