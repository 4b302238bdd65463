/*
 * Maps a DRM exception to an integer error code by running ordered checks, where the first match
 * wins. Some checks run only at or above a given SDK level. When no check matches, the key request
 * type alone picks the code. The nested classes hold the instanceof tests against the platform DRM
 * exception types.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;

/** Maps DRM related exceptions to integer error codes. */
public final class DrmErrorMapper {
    /**
     * Returns the error code corresponding to an {@link Exception}.
     *
     * @param exception The error exception.
     * @param keyRequestType The request type, 1, 2 or 3; other values throw
     *     {@link IllegalArgumentException} if no exception check matched.
     */
    public static int getErrorCode(Exception exception, int keyRequestType) {
        // A state exception gets a code parsed from its own diagnostic info rather than a fixed
        // value.
        if (AndroidUtil.SDK_INT >= 21 && DrmStateErrors.isStateException(exception)) {
            return DrmStateErrors.getDiagnosticErrorCode(exception);
        }
        // Order matters: an exception that matches an earlier check never reaches the later ones.
        if (AndroidUtil.SDK_INT >= 23 && ResetErrorChecks.isResetException(exception)) {
            return 6006;
        }
        // Below SDK 18 these platform checks are skipped, and the exception falls through to the
        // app exception types and then the request type.
        if (AndroidUtil.SDK_INT >= 18 && DrmServerErrors.isNotProvisioned(exception)) {
            return 6002;
        }
        if (AndroidUtil.SDK_INT >= 18 && DrmServerErrors.isDeniedByServer(exception)) {
            return 6007;
        }
        if (exception instanceof ErrorCodeException) {
            return 6001;
        }
        if (exception instanceof DrmExceptions.UnsupportedException) {
            return 6003;
        }
        if (exception instanceof DrmFailureException) {
            return 6008;
        }
        // This is the fallback once no exception type matched. For example, a plain IOException
        // gives 6006 for type 1, 6004 for type 2 and 6002 for type 3, and type 0 throws
        // IllegalArgumentException.
        if (keyRequestType == 1) {
            return 6006;
        } else if (keyRequestType == 2) {
            return 6004;
        } else if (keyRequestType == 3) {
            return 6002;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static final class DrmServerErrors {
        public static boolean isDeniedByServer(Throwable failure) {
            return failure instanceof DeniedByServerException;
        }

        public static boolean isNotProvisioned(Throwable failure) {
            return failure instanceof NotProvisionedException;
        }
    }

    public static final class DrmStateErrors {
        public static boolean isStateException(Throwable failure) {
            return failure instanceof MediaDrm.MediaDrmStateException;
        }

        public static int getDiagnosticErrorCode(Throwable failure) {
            MediaDrm.MediaDrmStateException stateException = (MediaDrm.MediaDrmStateException) failure;
            String diagnosticInfo = stateException.getDiagnosticInfo();
            // The code is extracted from the diagnostic string first and then parsed. Both steps
            // are delegated to AndroidUtil.
            return AndroidUtil.parseDiagnosticCode(AndroidUtil.extractDiagnostic(diagnosticInfo));
        }
    }

    public static final class ResetErrorChecks {
        public static boolean isResetException(Throwable failure) {
            return failure instanceof MediaDrmResetException;
        }
    }
}
