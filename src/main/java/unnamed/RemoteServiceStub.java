package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

/**
 * Service side of the measurement binder interface that {@link RemoteServiceProxy} calls: each
 * transaction code reads its arguments in the order the proxy writes them (a parcelable behind a
 * presence marker, a boolean as an int), calls the matching method and writes the reply.
 */
public abstract class RemoteServiceStub extends RemoteInterfaceStub {

    public RemoteServiceStub() {
        // the descriptor the proxy writes as its interface token
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~y"));
    }

    public abstract void setRecord(EventRecord eventRecord);

    public abstract List getRecords(String appId, String origin, String name);

    public abstract void setUserAttribute(UserAttribute userAttribute, AppMetadata appMetadata);

    public abstract void scheduleConfigUpdate(AppMetadata appMetadata);

    public abstract byte[] getEventBytes(EventParams eventParams, String packageName);

    public abstract void logEventForPackage(EventParams eventParams, String packageName, String contentId);

    public abstract void logEvent(EventParams eventParams, AppMetadata appMetadata);

    public abstract void setRecordForApp(EventRecord eventRecord, AppMetadata appMetadata);

    public abstract void storeBundle(Bundle bundle, AppMetadata appMetadata);

    public abstract List getAllUserAttributes(AppMetadata appMetadata, boolean includeInternal);

    public abstract void scheduleBackgroundConfig(AppMetadata appMetadata);

    public abstract String getAppInstanceId(AppMetadata appMetadata);

    public abstract void scheduleCacheWrite(long id, String name, String className, String appId);

    public abstract void scheduleConfigForPackage(AppMetadata appMetadata);

    public abstract void scheduleCacheOwnerUpdate(AppMetadata appMetadata);

    public abstract List getUserAttributes(String origin, String name, boolean includeInternal, AppMetadata appMetadata);

    public abstract List getRecordsForApp(String origin, String name, AppMetadata appMetadata);

    public abstract List getUserAttributesForPackage(String appId, String origin, String name, boolean includeInternal);

    private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() != 0 ? creator.createFromParcel(data) : null;
    }

    private static boolean readBoolean(Parcel data) {
        return data.readInt() != 0;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        List list;
        switch (code) {
            case 1:
                logEvent(read(data, EventParams.CREATOR), read(data, AppMetadata.CREATOR));
                break;
            case 2:
                setUserAttribute(read(data, UserAttribute.CREATOR), read(data, AppMetadata.CREATOR));
                break;
            case 4:
                scheduleConfigUpdate(read(data, AppMetadata.CREATOR));
                break;
            case 5:
                logEventForPackage(read(data, EventParams.CREATOR), data.readString(), data.readString());
                break;
            case 6:
                scheduleCacheOwnerUpdate(read(data, AppMetadata.CREATOR));
                break;
            case 7:
                list = getAllUserAttributes(read(data, AppMetadata.CREATOR), readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 9: {
                byte[] bytes = getEventBytes(read(data, EventParams.CREATOR), data.readString());
                reply.writeNoException();
                reply.writeByteArray(bytes);
                return true;
            }
            case 10:
                scheduleCacheWrite(data.readLong(), data.readString(), data.readString(), data.readString());
                break;
            case 11: {
                String appInstanceId = getAppInstanceId(read(data, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            }
            case 12:
                setRecordForApp(read(data, EventRecord.CREATOR), read(data, AppMetadata.CREATOR));
                break;
            case 13:
                setRecord(read(data, EventRecord.CREATOR));
                break;
            case 14:
                list = getUserAttributes(data.readString(), data.readString(), readBoolean(data), read(data, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 15:
                list = getUserAttributesForPackage(data.readString(), data.readString(), data.readString(), readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 16:
                list = getRecordsForApp(data.readString(), data.readString(), read(data, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 17:
                list = getRecords(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 18:
                scheduleConfigForPackage(read(data, AppMetadata.CREATOR));
                break;
            case 19:
                storeBundle(read(data, Bundle.CREATOR), read(data, AppMetadata.CREATOR));
                break;
            case 20:
                scheduleBackgroundConfig(read(data, AppMetadata.CREATOR));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
