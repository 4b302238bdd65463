/*
 * Declares the remote measurement interface as an Android IInterface, so each call may cross a
 * process boundary and every method can throw RemoteException. Calls either store data for an app
 * described by AppMetadata (events, bundles, user properties, app info) or read it back as lists,
 * a raw byte batch or an app instance id. Other calls finish a session, flush or upload pending
 * data, and reset or clear stored data.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
	void uploadPendingData(AppMetadata appMeta) throws RemoteException;
	void logEvent(long time, String action, String entityId, String entityData) throws RemoteException;
	void logBundleEvent(Bundle bundle, AppMetadata appMeta) throws RemoteException;
	void storeUserProperty(UserAttribute userAttrs, AppMetadata appMeta) throws RemoteException;
	void storeEvent(EventRecord eventRecord, AppMetadata appMeta) throws RemoteException;
	void finishSession(AppMetadata appMeta) throws RemoteException;
	void resetAppData(AppMetadata appMeta) throws RemoteException;
	/**
	 * The returned lists are raw-typed, so callers must cast each element to the type they expect.
	 */
	List queryEvents(String entityId, String action, String entityData) throws RemoteException;
	List fetchUserProperties(AppMetadata appMeta, boolean isSystemApp) throws RemoteException;
	List queryEventsByName(String entityId, String actionName, boolean flag2, AppMetadata appMeta) throws RemoteException;
	void registerAppInfo(EventParams params, AppMetadata appMeta) throws RemoteException;
	List queryUserProperties(String accountId, String packageName, String propertyName, boolean isSystemApp) throws RemoteException;
	void setUserPropertyDefault(EventParams params, String entityId, String accountId) throws RemoteException;
	/**
	 * Unlike the query methods, this returns a single byte array rather than a list of records.
	 */
	byte[] fetchRawBatch(EventParams params, String symbolName) throws RemoteException;
	String fetchAppInstanceId(AppMetadata appMeta) throws RemoteException;
	void flushUploads(AppMetadata appMeta) throws RemoteException;
	void clearStoredEvents(EventRecord eventRecord) throws RemoteException;
	List queryConditionalProperties(String cityName, String stateName, AppMetadata appMeta) throws RemoteException;
}
