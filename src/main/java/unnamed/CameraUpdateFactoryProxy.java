/*
 * Sends each camera-update factory call across a Binder. Each method takes a request parcel from
 * obtainRequestParcel, writes its arguments in a fixed order, and calls transactForReply with that
 * operation's code. It then reads one strong binder from the reply and wraps it as an
 * IObjectWrapper. The reply is recycled only after that read. Every method follows this pattern;
 * only the arguments and the code differ, and zoomIn and zoomOut send no arguments.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class CameraUpdateFactoryProxy
    extends RemoteProxyBase
    implements ICameraUpdateFactoryDelegate {
  public CameraUpdateFactoryProxy(IBinder iBinder) {
    // No local interface is checked here; CameraUpdateFactoryStub.asInterface decides when this
    // proxy is created instead of returning a same-process object.
    super(iBinder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rpur"));
  }

  @Override
  public final IObjectWrapper zoomByWithFocus(float amount, int focusLeft, int focusRight) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    // The write order is the wire format: amount, then the two focus ints. The receiver reads them
    // in the same sequence, so reordering these writes would corrupt the call.
    parcel.writeFloat(amount);
    parcel.writeInt(focusLeft);
    parcel.writeInt(focusRight);
    // Codes 1 to 11 select the operation and must stay in step with the receiving side's
    // numbering.
    parcel = transactForReply(6, parcel);
    // Stub.asInterface returns null if the reply carried a null binder, so callers can receive
    // null here.
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    // The reply goes back to the parcel pool, so it must not be read after this line.
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    // With writeTypedObject, a presence marker is written before the LatLng, so a null latLng is
    // sent as absent instead of throwing.
    parcel.writeTypedObject(latLng, 0);
    parcel = transactForReply(8, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper zoomTo(float amount) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeFloat(amount);
    parcel = transactForReply(4, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper zoomBy(float amount) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeFloat(amount);
    parcel = transactForReply(5, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeTypedObject(latLng, 0);
    // The zoom follows the LatLng. Code 9 keeps this call apart from newLatLng (code 8), which
    // sends the same point without a zoom.
    parcel.writeFloat(zoom);
    parcel = transactForReply(9, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper scrollBy(float a, float b) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    // Both floats are written in argument order, a then b.
    parcel.writeFloat(a);
    parcel.writeFloat(b);
    parcel = transactForReply(3, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper zoomIn() throws RemoteException {
    // There are no arguments, so the fresh request parcel goes straight to transactForReply with
    // code 1; zoomOut does the same with code 2.
    Parcel parcel = transactForReply(1, obtainRequestParcel());
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper newCameraPosition(CameraPosition camposition) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeTypedObject(camposition, 0);
    parcel = transactForReply(7, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeTypedObject(bounds, 0);
    // The padding is written after the bounds, matching the order the receiver reads.
    parcel.writeInt(padding);
    parcel = transactForReply(10, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  /**
   * Needed by the served ICameraUpdateFactoryDelegate; bounds fitted into a view of the given size,
   * sent as the next code after newLatLngBounds.
   */
  @Override
  public final IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeTypedObject(bounds, 0);
    // The three ints follow the bounds in this order. For example, a 1080 by 1920 view with
    // padding 32 sends 1080, 1920, 32 after the bounds.
    parcel.writeInt(width);
    parcel.writeInt(height);
    parcel.writeInt(padding);
    parcel = transactForReply(11, parcel);
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }

  @Override
  public final IObjectWrapper zoomOut() throws RemoteException {
    Parcel parcel = transactForReply(2, obtainRequestParcel());
    IObjectWrapper instance = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return instance;
  }
}
