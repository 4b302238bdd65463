package unnamed;

import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;

/**
 * Certificate bytes behind a binder (the served certificate-data stub): over binder it hands out
 * the bytes wrapped and a hash of them, so a {@link ParcelableTokenData} can carry them as a
 * binder and read them back.
 */
public abstract class ParcelableBinderHolder extends zzz {

    public abstract byte[] getBytes();

    @Override
    public final int zzc() {
        return Arrays.hashCode(getBytes());
    }

    @Override
    public final IObjectWrapper zzd() {
        return ObjectWrapper.wrap(getBytes());
    }
}
