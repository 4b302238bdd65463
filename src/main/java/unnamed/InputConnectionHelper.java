package unnamed;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.util.Preconditions;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.fenrevan.mename.Logger;
import com.telnenor.security.StringDecrypter;

/**
 * Helpers that route content committed by an input method to a {@link View}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class InputConnectionHelper {
    /**
     * Creates a {@link CommitCallback} that delegates to {@link ViewCompat#performReceiveContent}.
     */
    public static CommitCallback createCallback(View view) {
        // Rejects a null view when the callback is created, not later when an input method commits
        // content.
        Preconditions.checkNotNull(view);
        return (inputContentInfo, flags, opts) -> commitContentTo(view, inputContentInfo, flags, opts);
    }

    /**
     * Wraps an existing {@link InputConnection} so that it can intercept calls to
     * {@link InputConnection#commitContent} and delegate to {@link
     * ViewCompat#performReceiveContent}.
     * @see #wrapConnection
     */
    public static InputConnection wrap(
            View view,
            InputConnection connection,
            EditorInfo editorInfo
    ) {
        return wrapConnection(connection, editorInfo, createCallback(view));
    }

    /**
     * Wraps the given {@link InputConnection} so that committed content is passed to {@code callback}.
     * <p>
     * <p>On Android API level 25 and higher, {@link InputConnection#commitContent} is intercepted.
     * <p>
     * <p>On older Android versions, {@link InputConnection#performPrivateCommand} is intercepted when
     * the editor declares content MIME types; otherwise the connection is returned as-is.
     */
    @Deprecated
    public static InputConnection wrapConnection(
            InputConnection connection,
            EditorInfo editorInfo,
            CommitCallback callback
    ) {
        // All three arguments are checked before the API branch, so a null is rejected on every
        // Android version.
        Preconditions.checkNotNull(connection, StringDecrypter.decrypt("~}q~|"));
        Preconditions.checkNotNull(editorInfo, StringDecrypter.decrypt("~}q~s"));
        Preconditions.checkNotNull(callback, StringDecrypter.decrypt("~}q~r"));
        // From API 25 the framework calls commitContent directly, so only that method is
        // intercepted and the editor's MIME types are not consulted.
        if (Build.VERSION.SDK_INT >= 25) {
            return new InputConnectionWrapper(connection, false) {
                @Override
                public boolean commitContent(
                        InputContentInfo inputContentInfo,
                        int flags,
                        Bundle opts
                ) {
                    // If the callback does not handle the content, the call falls through to the
                    // wrapped connection.
                    if (callback.onCommitContent(InputContentInfoCompat.wrap(inputContentInfo), flags, opts)) {
                        return true;
                    }
                    return super.commitContent(inputContentInfo, flags, opts);
                }
            };
        }
        // Below API 25, content arrives only through private commands. An editor that declares no
        // MIME types gets the original connection back unwrapped.
        String[] mimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
        if (mimeTypes.length == 0) {
            return connection;
        }
        return new InputConnectionWrapper(connection, false) {
            @Override
            public boolean performPrivateCommand(String action, Bundle data) {
                if (handlePrivateCommand(action, data, callback)) {
                    return true;
                }
                return super.performPrivateCommand(action, data);
            }
        };
    }

    // Handles the private commit-content commands used below Android API level 25.
    public static boolean handlePrivateCommand(String action, Bundle data, CommitCallback callback) {
        // A command without a bundle is not handled here and is left to the wrapped connection.
        if (data == null) {
            return false;
        }
        boolean callbackVersion1;
        // Two action strings are accepted, and each one selects its own set of bundle keys. Any
        // other action returns false.
        if (TextUtils.equals(StringDecrypter.decrypt("~}q\u007f{"), action)) {
            callbackVersion1 = false;
        } else if (TextUtils.equals(StringDecrypter.decrypt("~}q\u007fz"), action)) {
            callbackVersion1 = true;
        } else {
            return false;
        }
        // Set before the try block, so the finally block reports 0 when a read throws or the
        // content is incomplete.
        boolean didCommit = false;
        ResultReceiver resultReceiver = null;
        try {
            resultReceiver =
                    data.getParcelable(callbackVersion1 ? StringDecrypter.decrypt("~}q\u007fy") : StringDecrypter.decrypt("~}q\u007fx"));
            Uri contentUri =
                    data.getParcelable(callbackVersion1 ? StringDecrypter.decrypt("~}q\u007f\u007f") : StringDecrypter.decrypt("~}q\u007f~"));
            ClipDescription description =
                    data.getParcelable(
                            callbackVersion1 ? StringDecrypter.decrypt("~}q\u007f}") : StringDecrypter.decrypt("~}q\u007f|"));
            Uri linkUri =
                    data.getParcelable(callbackVersion1 ? StringDecrypter.decrypt("~}q\u007fs") : StringDecrypter.decrypt("~}q\u007fr"));
            int flags = data.getInt(callbackVersion1 ? StringDecrypter.decrypt("~}qx{") : StringDecrypter.decrypt("~}qxz"));
            Bundle opts =
                    data.getParcelable(callbackVersion1 ? StringDecrypter.decrypt("~}qxy") : StringDecrypter.decrypt("~}qxx"));
            // A content URI and a description are both required, while the link URI may be null.
            // If either is missing, nothing is committed.
            if (contentUri != null && description != null) {
                didCommit =
                        callback.onCommitContent(new InputContentInfoCompat(contentUri, description, linkUri), flags, opts);
            }
            return didCommit;
        } finally {
            // A supplied receiver always gets exactly one result: 1 after a commit, otherwise 0,
            // even when an exception escapes.
            if (resultReceiver != null) {
                resultReceiver.send(didCommit ? 1 : 0, null);
            }
        }
    }

    public static boolean commitContentTo(
            View view,
            InputContentInfoCompat inputContentInfo,
            int flags,
            Bundle opts
    ) {
        // Read permission is requested only when the flag grants it. On failure the error is
        // logged and false is returned without reaching the view.
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Logger.error(StringDecrypter.decrypt("~}qx~"),
                        StringDecrypter.decrypt("~}qx}"), e);
                return false;
            }
            InputContentInfo inputContentInfoWrapper =
                    (InputContentInfo) inputContentInfo.unwrap();
            // The bundle is copied before the entry is added, so the caller's bundle is left
            // unchanged; a null bundle becomes a new empty one.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable(StringDecrypter.decrypt("~}qx\u007f"), inputContentInfoWrapper);
        }
        ClipData clip =
                new ClipData(
                        inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // The link URI and the options travel with the clip as extras of the payload.
        ContentInfoCompat payload =
                new ContentInfoCompat.Builder(clip, 2).setLinkUri(inputContentInfo.getLinkUri()).setExtras(opts).build();
        ContentInfoCompat remainingContent = ViewCompat.performReceiveContent(view, payload);
        // Reports success only when the view consumed the whole payload and nothing remains.
        return remainingContent == null;
    }

    /**
     * A callback for handling {@link InputConnection#commitContent}.
     */
    public interface CommitCallback {
        /**
         * Receives the data when the input method requests to insert static content.
         *
         * <p>Refer to {@link InputConnection#commitContent} for details.</p>
         *
         * @param inputContentInfo content to be inserted, which is provided by input method.
         * @param flags            {@code 0} or {@link InputConnection#INPUT_CONTENT_GRANT_READ_URI_PERMISSION}.
         * @param opts             optional bundle data. This can be {@code null}.
         * @return {@code true} if the IME content is inserted.
         */
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }
}
