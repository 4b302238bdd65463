package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of a binder interface. Each call writes its arguments, sends a fixed transaction
 * code and unwraps the binder in the reply.
 */
public final class CameraUpdateFactoryProxy
    extends RemoteProxyBase
    implements CameraUpdateFactoryDelegate {
  public CameraUpdateFactoryProxy(IBinder iBinder) {
    super(iBinder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rpur"));
  }

  @Override
  public final BinderResult zoomByWithFocus(float amount, int focusLeft, int focusRight) throws RemoteException {
    // The write order and types form the wire layout. The receiving side reads them in the same
    // order, so reordering or retyping breaks the call.
    Parcel parcel = obtainParcel();
    parcel.writeFloat(amount);
    parcel.writeInt(focusLeft);
    parcel.writeInt(focusRight);
    // Codes 1 to 10 select the operation and must stay in step with the receiving side's
    // numbering.
    parcel = transactAndRead(6, parcel);
    // The reply is read fully before it is recycled. After recycle() the parcel must not be
    // touched again.
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult newLatLng(LatLng latLng) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, latLng);
    parcel = transactAndRead(8, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult zoomTo(float amount) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeFloat(amount);
    parcel = transactAndRead(4, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult zoomBy(float amount) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeFloat(amount);
    parcel = transactAndRead(5, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, latLng);
    parcel.writeFloat(zoom);
    parcel = transactAndRead(9, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult scrollBy(float a, float b) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeFloat(a);
    parcel.writeFloat(b);
    parcel = transactAndRead(3, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult zoomIn() throws RemoteException {
    // No arguments, so the freshly obtained parcel is sent as is.
    Parcel parcel = transactAndRead(1, obtainParcel());
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult newCameraPosition(CameraPosition camposition) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, camposition);
    parcel = transactAndRead(7, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtil.writeParcelable(parcel, bounds);
    parcel.writeInt(padding);
    parcel = transactAndRead(10, parcel);
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final BinderResult zoomOut() throws RemoteException {
    Parcel parcel = transactAndRead(2, obtainParcel());
    BinderResult instance = BinderResult.CREATOR.fromBinder(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }
}
