package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the activity-recognition model lives: baseDirPath is the app's (device-protected) files
 * directory, modelDirPath its model subdirectory, ending with a separator.
 */
public final class PathConfig {
    public static final String MODEL_DIRECTORY = "model";

    public static String baseDirPath;
    public static String modelDirPath;

    static {
        Context context = AppContext.getContext();
        baseDirPath = context == null ? "" : NativeLibLoader.getFilesDirPath(context);
        modelDirPath = baseDirPath + File.separator + MODEL_DIRECTORY + File.separator;
    }

    private PathConfig() {
    }
}
