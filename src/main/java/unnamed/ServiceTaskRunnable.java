package unnamed;

import android.os.RemoteException;

import com.telnenor.security.StringDecrypter;

public final class ServiceTaskRunnable implements Runnable
{
	/** The app metadata sent to the service. */
	public final AppMetadata packet;
	/** Measurement service client for the task. */
	public final MeasurementServiceClient service;

	/**
	 * Constructor which instantiates the service task.
	 * @param service		The client that will be used to execute the request
	 * @param appPacket			The metadata that will be sent with the request
	 */
	public ServiceTaskRunnable(MeasurementServiceClient service, AppMetadata appPacket) {
		this.service = service;
		this.packet = appPacket;
	}

	@Override
	public final void run()
	{
		MeasurementService client;
		client = MeasurementServiceClient.access$getService$p(service);
		// Without a service the error is logged and nothing is sent.
		if(client == null)
		{
			service.manager.getLogger().error().log(StringDecrypter.decrypt("}sp{z"));
			return;
		}

		try
		{
			LooperAwarePreconditions.requireNonNull(packet);
			// The data is reset and the store flushed before the dispatch, and the flush is
			// rescheduled last.
			client.resetAppData(packet);
			service.manager.getUploader().deleteExpired();
			service.sendBatch(client, null, packet);
			MeasurementServiceClient.access$rescheduleFlush(service);
			return;
		}
		catch(RemoteException e)
		{
			// A RemoteException is logged and skips the steps not yet run.
			service.manager.getLogger().error().log(StringDecrypter.decrypt("}sp{y"), e);
			return;
		}

	}
}
