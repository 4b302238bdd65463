// Stand-in for CameraX camera-core (androidx.camera.core, not served): the use-case settings type
// that a config transformer turns into another, under the short names the app's code uses.
package androidx.camera.core;

public final class q {

    public static final class b {
    }
}
