/*
 * Marshals each MeasurementService call into a binder transaction. Every method takes a request
 * parcel from the base class, writes its arguments in a fixed order and sends it under a numeric
 * code. Methods that return data use transactForReply, read the reply parcel and then recycle it,
 * while methods without a result hand the parcel to transactAndRead. The code and write order of
 * each method must match what the service side reads, since the arguments are written without
 * names.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side binder proxy for {@link MeasurementService}.
 */
public final class RemoteServiceProxy extends RemoteProxyBase implements MeasurementService {
    /**
     * Code 11 with the metadata as the sole argument; the reply carries one string, read before
     * the reply parcel is recycled.
     */
    @Override
    public final String fetchAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, appMetadata);
        parcel = super.transactForReply(11, parcel);
        String result = parcel.readString();
        parcel.recycle();
        return result;
    }

    /**
     * Code 9 sends the params and then the app id; createByteArray returns null if the service
     * wrote a null array.
     */
    @Override
    public final byte[] fetchRawBatch(EventParams params, String appId) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, params);
        parcel.writeString(appId);
        parcel = super.transactForReply(9, parcel);
        byte[] result = parcel.createByteArray();
        parcel.recycle();
        return result;
    }

    /**
     * Code 17 sends three strings and decodes the reply as EventRecord objects;
     * createTypedArrayList yields null when the service wrote a null list.
     */
    @Override
    public final List queryEvents(String appId, String origin, String name) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        // The app id argument is written first
        parcel.writeString(appId);
        // origin and name are both strings, so swapping these writes would still compile and
        // silently swap the arguments on the service side.
        parcel.writeString(origin);
        parcel.writeString(name);
        parcel = super.transactForReply(17, parcel);
        ArrayList result = parcel.createTypedArrayList(EventRecord.CREATOR);
        parcel.recycle();
        return result;
    }

    /**
     * Code 10 writes the long timestamp before the three strings; the service must read a long
     * first or every following string is misaligned.
     */
    @Override
    public final void logEvent(long timestamp, String name, String origin, String appId) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        parcel.writeLong(timestamp);
        parcel.writeString(name);
        parcel.writeString(origin);
        parcel.writeString(appId);
        super.transactAndRead(10, parcel);
    }

    /**
     * Code 1; params precede metadata, the same pairing order used by storeEvent and
     * logBundleEvent.
     */
    @Override
    public final void registerAppInfo(EventParams params, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, params);
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(1, parcel);
    }

    /**
     * Code 12 with the record followed by the metadata.
     */
    @Override
    public final void storeEvent(EventRecord record, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, record);
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(12, parcel);
    }

    /**
     * Code 4; resetAppData, finishSession (6), uploadPendingData (20) and flushUploads (18) all
     * send only the metadata and differ solely in their code.
     */
    @Override
    public final void resetAppData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(4, parcel);
    }

    /**
     * Code 2 writes the attribute before the metadata.
     */
    @Override
    public final void storeUserProperty(UserAttribute attribute, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, attribute);
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(2, parcel);
    }

    /**
     * Code 15; the flag goes through ParcelHelper.writeBoolean after the three strings, and the
     * reply is a list of UserAttribute.
     */
    @Override
    public final List queryUserProperties(String appId, String origin, String name, boolean includeInternal) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        // The app id argument is written first
        parcel.writeString(appId);
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeBoolean(parcel, includeInternal);
        parcel = super.transactForReply(15, parcel);
        ArrayList result = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return result;
    }

    /**
     * Code 14 writes origin, name, flag and metadata, with no app id string, and reads the reply
     * as UserAttribute entries.
     */
    @Override
    public final List queryEventsByName(String origin, String name, boolean includeInternal, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeBoolean(parcel, includeInternal);
        ParcelHelper.writeParcelable(parcel, appMetadata);
        parcel = super.transactForReply(14, parcel);
        ArrayList result = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final void finishSession(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(6, parcel);
    }

    /**
     * Code 16 sends two strings and then the metadata, and decodes EventRecord entries.
     */
    @Override
    public final List queryConditionalProperties(String origin, String name, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeParcelable(parcel, appMetadata);
        parcel = super.transactForReply(16, parcel);
        ArrayList result = parcel.createTypedArrayList(EventRecord.CREATOR);
        parcel.recycle();
        return result;
    }

    @Override
    public final void uploadPendingData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(20, parcel);
    }

    @Override
    public final void flushUploads(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(18, parcel);
    }

    /**
     * Code 19 writes the Bundle through the same ParcelHelper path as the other parcelables, then
     * the metadata.
     */
    @Override
    public final void logBundleEvent(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        ParcelHelper.writeParcelable(parcel, appMetadata);
        super.transactAndRead(19, parcel);
    }

    /**
     * Code 7 puts the metadata before the flag, the reverse of the string-first queries, and
     * returns UserAttribute entries.
     */
    @Override
    public final List fetchUserProperties(AppMetadata appMetadata, boolean includeInternal) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, appMetadata);
        ParcelHelper.writeBoolean(parcel, includeInternal);
        parcel = super.transactForReply(7, parcel);
        ArrayList result = parcel.createTypedArrayList(UserAttribute.CREATOR);
        parcel.recycle();
        return result;
    }

    /**
     * Code 5 writes params, then the app id, then the origin.
     */
    @Override
    public final void setUserPropertyDefault(EventParams params, String appId, String origin) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, params);
        parcel.writeString(appId);
        parcel.writeString(origin);
        super.transactAndRead(5, parcel);
    }

    /**
     * Code 13 sends only the record, with no metadata.
     */
    @Override
    public final void clearStoredEvents(EventRecord record) throws RemoteException {
        Parcel parcel = super.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, record);
        super.transactAndRead(13, parcel);
    }

    /**
     * The binder and the name string go to the base proxy, which supplies the request parcel and the
     * transactions used by every call above.
     */
    public RemoteServiceProxy(IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~y"));
    }
}
