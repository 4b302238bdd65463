package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class InterfaceStub extends RemoteInterfaceStub implements ImageService {
    public static ImageService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Uses the in-process object when the binder lives in this process; any other binder is
        // wrapped in an ImageServiceProxy.
        IInterface iin = obj.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp\u007fx"));
        if (iin instanceof ImageService) {
            return (ImageService) iin;
        }
        return new ImageServiceProxy(obj);
    }

    protected InterfaceStub() {
        super(null);
    }
}
