package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The loader class of a dynamic module: it loads the named module at a version and answers with
 * the module's Context, a Bundle asking for another try, or its LoadingException.
 */
public interface IDynamicLoader extends IInterface {
    IObjectWrapper load(IObjectWrapper context, String moduleName, int version, IObjectWrapper options)
            throws RemoteException;

    abstract class Stub extends Binder implements IDynamicLoader {
        private static final String DESCRIPTOR = "com.huawei.hms.feature.dynamic.IDynamicLoader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The loader behind binder, or null when binder is null or no loader. */
        public static IDynamicLoader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDynamicLoader ? (IDynamicLoader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
