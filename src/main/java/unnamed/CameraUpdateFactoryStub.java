package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class CameraUpdateFactoryStub extends BinderBase implements CameraUpdateFactoryInterface {
  /**
   * A null binder yields null. A same-process object implementing the interface is returned
   * directly; anything else is wrapped in a proxy.
   */
  public static CameraUpdateFactoryInterface asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface = iBinder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~tu\u007f"));
    if (iInterface instanceof CameraUpdateFactoryInterface) {
      return (CameraUpdateFactoryInterface) iInterface;
    }
    return new CameraUpdateFactoryProxyImpl(iBinder);
  }

  protected CameraUpdateFactoryStub() {
    super(null);
  }
}
