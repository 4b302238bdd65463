/*
 * Keeps at most one location listener on an Sdm instance, which is created only on API level N and
 * later. requestUpdates first removes any current listener and then registers a new one. The new
 * listener forwards each location to LocationDispatcher along with the listener held by the
 * callback. Outcomes are logged, and a missing Sdm or old API level is logged as an error.
 */
package unnamed;

import android.location.Location;
import android.os.Build;

import com.huawei.location.sdm.Sdm;
import com.telnenor.security.StringDecrypter;

public class LocationSdmHelper {

    public SdmLocationListener mListener = null;

    public Sdm mSdm = null;

    public interface UpdateCallback {

    }

    public LocationSdmHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSdm = new Sdm();
        }
    }

    public void removeListener() {
        if (mListener == null) {
            AppLog.info(StringDecrypter.decrypt("}xvz"), StringDecrypter.decrypt("}xv{"));
        } else {
            // The listener field is cleared only on this branch. Below API level N the listener
            // stays set and only an error is logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mSdm != null) {
                mSdm.j(mListener);
                mListener = null;
                AppLog.info(StringDecrypter.decrypt("}xvz"), StringDecrypter.decrypt("}xvt"));
            } else {
                AppLog.error(StringDecrypter.decrypt("}xvz"), StringDecrypter.decrypt("}xvu"));
            }
        }
    }

    public void requestUpdates(UpdateCallback callback) {
        removeListener();
        if (mSdm == null) {
            AppLog.error(StringDecrypter.decrypt("}xvz"), StringDecrypter.decrypt("}xw|"));
        } else {
            mListener = new SdmLocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The callback must be an SdmUpdateCallback, or this cast throws
                    // ClassCastException on each location delivery.
                    LocationDispatcher.dispatchLocation(((SdmUpdateCallback) callback).listener, location);
                }
            };

            mSdm.k(mListener);
            AppLog.info(StringDecrypter.decrypt("}xvz"), StringDecrypter.decrypt("}xw}"));
        }
    }

    /**
     * Returns false when no Sdm exists or the API level is below N.
     */
    public boolean isSupported(long timeInterval, float distance) {
        if (mSdm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return mSdm.support(timeInterval, distance);
        } else {
            return false;
        }
    }

}
