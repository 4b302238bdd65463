/*
 * Turns an IBinder into an ICameraUpdateFactoryDelegate. A null binder gives null, and a
 * same-process implementation found under the queried descriptor is returned as is. Any other
 * binder is wrapped in a CameraUpdateFactoryProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class CameraUpdateFactoryStub extends RemoteInterfaceStub implements ICameraUpdateFactoryDelegate {
  public static ICameraUpdateFactoryDelegate asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface = iBinder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~tu\u007f"));
    if (iInterface instanceof ICameraUpdateFactoryDelegate) {
      return (ICameraUpdateFactoryDelegate) iInterface;
    }
    return new CameraUpdateFactoryProxy(iBinder);
  }

  protected CameraUpdateFactoryStub() {
    super(null);
  }
}
