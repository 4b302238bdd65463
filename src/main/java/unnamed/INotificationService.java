/*
 * A Binder interface for one enqueueNotification call, with a client-side proxy. asInterface
 * returns the local object when the binder is in this process, and otherwise wraps the binder in
 * NotificationProxy. The proxy writes the arguments into a Parcel and sends them as a one-way
 * transaction. When that transaction returns false and a static default implementation is set, the
 * proxy calls the default instead.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public interface INotificationService extends IInterface {
   void enqueueNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;

   public abstract static class NotificationStub extends Binder implements INotificationService {
      /**
       * A null binder gives null. The descriptor passed to queryLocalInterface is the same string
       * the proxy writes as its interface token.
       */
      public static INotificationService asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~r"));
            return localInterface != null && localInterface instanceof INotificationService?(INotificationService)localInterface:new NotificationProxy(binder);
         }
      }

      public static INotificationService getDefault() {
         return NotificationProxy.defaultImpl;
      }

      public static class NotificationProxy implements INotificationService {
         /**
          * This is the target binder of every transaction.
          */
         public IBinder remote;
         /**
          * This field is static and shared by all proxies; while it is null, no fallback happens.
          */
         public static INotificationService defaultImpl;

         public NotificationProxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public void enqueueNotification(String packageName, int id, String tag, Notification notification) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~r"));
               // The write order is package name, id, tag, then the notification flag, and the
               // receiving side reads them back in that order, so reordering them breaks decoding.
               data.writeString(packageName);
               data.writeInt(id);
               data.writeString(tag);
               // The flag 1 followed by the parceled notification, or 0 alone for null, lets the
               // receiver tell a missing notification from a present one.
               if(notification != null) {
                  data.writeInt(1);
                  notification.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // Fall back to the default implementation when the one-way call is not handled
               if(!this.remote.transact(1, data, (Parcel)null, 1) && NotificationStub.getDefault() != null) {
                  NotificationStub.getDefault().enqueueNotification(packageName, id, tag, notification);
                  return;
               }
            } finally {
               // Recycling in finally returns the Parcel to its pool even when transact throws.
               data.recycle();
            }

         }
      }
   }
}
