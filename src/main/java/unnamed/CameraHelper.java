package unnamed;

import android.hardware.Camera;

import com.fenrevan.mename.LogWrapper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/** Acquires hardware camera using correct camera id. */
public final class CameraHelper {
  public static final String TAG = "ti2";

  /**
   * Finds and returns the camera id to open.
   *
   * @param preference a camera id, or a negative value to pick the first
   *                   back facing camera
   * @return id of the camera ({@code 0}-based), or {@code -1} when there is
   * no camera or the requested id does not exist
   */
  public static int findCameraId(int preference) {
    int numberOfCameras = Camera.getNumberOfCameras();
    if (numberOfCameras == 0) {
      LogWrapper.log(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~uyy"));
      return -1;
    }

    boolean hasPreference = preference >= 0;
    // A preference is not looked up here. An id at or beyond the camera count makes the check
    // below return -1.
    int matchedId = preference;

    if (!hasPreference) {
      // Without a preference we try the first back facing camera
      for (matchedId = 0; matchedId < numberOfCameras; matchedId++) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(matchedId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
          break;
        }
      }
    }

    if (matchedId < numberOfCameras) {
      return matchedId;
    }

    // Without a preference and without a back facing camera, use the first camera
    return hasPreference ? -1 : 0;
  }

  /**
   * Opens the camera chosen by {@link #findCameraId(int)}.
   *
   * @param preference a camera id, or a negative value to pick the first
   *                   back facing camera
   * @return the opened camera, or {@code null} when no camera matches
   * @throws RuntimeException {@link Camera#open(int)} may throw if
   *                          there's a runtime problem accessing
   *                          the camera hardware
   */
  public static Camera openCamera(int preference) {
    int id = findCameraId(preference);

    if (id == -1) {
      return null; // no camera satisfies request (not found)
    }

    return Camera.open(id);
  }
}
