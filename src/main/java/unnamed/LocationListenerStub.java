/*
 * Binder stub for a location callback. asInterface returns the local object when the binder lives
 * in this process and otherwise wraps it in LocationListenerProxy, using the same descriptor the
 * constructor registers. dispatchTransaction handles only code 1, reading a typed Location and
 * passing it to deliverLocation; other codes return false.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class LocationListenerStub extends RemoteInterfaceStub
    implements LocationCallbackAidl {

  public static LocationCallbackAidl asInterface(IBinder binder) {
    IInterface iface = binder.queryLocalInterface(
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{\u007f|"));
    return iface instanceof LocationCallbackAidl ?
            (LocationCallbackAidl) iface : new LocationListenerProxy(binder);
  }

  public LocationListenerStub() {
    super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{\u007f|"));
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case 1:
        deliverLocation(data.readTypedObject(Location.CREATOR));
        return true;
    }
    return false;
  }
}
