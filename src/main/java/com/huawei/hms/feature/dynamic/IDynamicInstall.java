package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The installer class of the dynamic module host: it installs the modules and answers with a
 * Bundle whose keys are the installed module names, or null on failure.
 */
public interface IDynamicInstall extends IInterface {
    Bundle install(IObjectWrapper context, Bundle options) throws RemoteException;

    abstract class Stub extends Binder implements IDynamicInstall {
        private static final String DESCRIPTOR = "com.huawei.hms.feature.dynamic.IDynamicInstall";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The installer behind binder, or null when binder is null or no installer. */
        public static IDynamicInstall asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDynamicInstall ? (IDynamicInstall) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
