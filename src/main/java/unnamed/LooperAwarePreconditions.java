package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.util.Objects;

/**
 * Static checks that throw when a condition fails, returning the checked value where there is one.
 */
public final class LooperAwarePreconditions {

    /**
     * Ensures that the {@link Looper} that's running is the same as the {@code expectedLooper}.
     *
     * @param expectedHandler The expected {@link Handler} for the currently running {@link Looper}.
     * @throws IllegalStateException If the {@link Looper}s don't match.
     */

    public static void assertSameLooper(Handler expectedHandler) {
        // On a thread without a Looper this is null, so the check fails and a fixed string stands
        // in for that thread's name.
        Looper myLooper = Looper.myLooper();
        if (myLooper != expectedHandler.getLooper()) {
            String callingThread = myLooper != null ? myLooper.getThread().getName() : StringDecrypter.decrypt("}srz}");
            String expectedThread = expectedHandler.getLooper().getThread().getName();
            String errorMessage =
                    StringDecrypter.decrypt("}srz|") + expectedThread + StringDecrypter.decrypt("}srzs") + callingThread
                            + StringDecrypter.decrypt("xzv");
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Ensures that the {@link Looper} that's running is the same as the {@code expectedLooper}.
     *
     * @param expectedHandler The expected {@link Handler} for the currently running {@link Looper}.
     * @param errorMessage Error message to be added to exception thrown when the assertion fails.
     * @throws IllegalStateException If the {@link Looper}s don't match.
     */

    public static void assertSameLooperWithMessage(Handler expectedHandler, String errorMessage) {
        // Same test without looking up thread names; the caller supplies the whole message.
        if (Looper.myLooper() != expectedHandler.getLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Throws an exception if the current thread is not the UI thread.
     *
     * @param message The context message to display if the current thread is not the UI thread.
     */

    public static void failIfNotMainThread(String message) {
        // Inverse of failIfMainThread. Both throw IllegalStateException with the caller's message
        // unchanged.
        if (!ThreadChecks.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Ensures the {@link String string} passed as an argument is not {@code null} or empty.
     *
     * @param string {@link String string} which should be not null.
     * @return the input string.
     * @throws IllegalArgumentException Thrown if the input string is {@code null} or empty.
     */

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty treats null and "" alike; a whitespace-only string passes.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("uyu{"));
        }
        return string;
    }

    /**
     * Ensures the {@link String string} passed as an argument is not {@code null} or empty.
     *
     * @param string {@link String string} which should be not null.
     * @param errorMessage The message which will be used for the exception.
     * @return the input string.
     * @throws IllegalArgumentException Thrown if the input string is {@code null} or empty.
     */

    public static String checkNotEmptyWithMessage(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            // String.valueOf turns a null message into "null" rather than failing while the
            // exception is being built.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /**
     * Throws an exception if the current thread is the UI thread.
     *
     * @param message The context message to display if the current thread is the UI thread.
     */

    public static void failIfMainThread(String message) {
        if (ThreadChecks.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Throws an {@link IllegalArgumentException} if the argument expression is {@code false}.
     *
     * @param expression The expression to check.
     */

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws an {@link IllegalArgumentException} if the argument expression is {@code false}.
     *
     * @param expression The expression to check.
     * @param errorMessage The message which will be used for the exception.
     */

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Throws an {@link IllegalArgumentException} if the argument expression is {@code false}.
     *
     * <p>{@link java.util.Formatter} syntax will be used to format the error message.
     *
     * @param expression The expression to check.
     * @param errorMessageFormat The format string which will be used for the exception.
     * @param errorMessageArgs The objects to be inserted into the message.
     */

    public static void checkArgumentFormat(
            boolean expression, String errorMessageFormat, Object... errorMessageArgs) {
        if (!expression) {
            // Formatting runs only on failure, so a bad format string surfaces only when the check
            // fails.
            throw new IllegalArgumentException(String.format(errorMessageFormat, errorMessageArgs));
        }
    }

    /**
     * Throws an exception if the current thread is the UI thread.
     */

    public static void assertNotOnMainThread() {
        // Delegates with a fixed message.
        failIfMainThread(StringDecrypter.decrypt("}xv{~"));
    }

    /**
     * Ensures that the specified object reference is not {@code null}. Use this only for arguments
     * that are not expected to be {@code null} (such as method parameters). To check an object that
     * may or may not be {@code null}, use an explicit {@code if} statement together with {@link
     * #checkState(boolean)} or {@link #checkArgument(boolean)}.
     *
     * @param reference The {@link Object} to check for nullity.
     * @param <T> The object's type.
     * @return The non-null reference that was validated.
     * @throws NullPointerException If {@code reference} is {@code null}.
     */

    public static <T> T requireNonNull(T reference) {
        // Unlike requireNonNullWithMessage, the message here is fixed.
        return Objects.requireNonNull(reference, StringDecrypter.decrypt("}srzr"));
    }

    /**
     * Ensures that the specified object reference is not {@code null}. Use this only for arguments
     * that are not expected to be {@code null} (such as method parameters). To check an object that
     * may or may not be {@code null}, use an explicit {@code if} statement together with {@link
     * #checkState(boolean)} or {@link #checkArgument(boolean)}.
     *
     * @param message Error message to be added to exception thrown.
     * @param reference The {@link Object} to check for nullity.
     * @param <T> The object's type.
     * @return The non-null reference that was validated.
     * @throws NullPointerException If {@code reference} is {@code null}.
     */

    public static <T> T requireNonNullWithMessage(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Ensures that the int passed as an argument is not zero.
     *
     * @throws IllegalArgumentException Thrown if {@code n} is zero.
     */

    public static int checkNotZero(int n) {
        // Only zero fails; negative values pass.
        if (n == 0) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("uyuu"));
        }
        return n;
    }

    /** Throws an {@link IllegalStateException} if {@code expression} is false. */

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws an {@link IllegalStateException} if {@code expression} is false. */

    public static void checkStateWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Throws an {@link IllegalStateException} if the expression is {@code false}.
     *
     * <p>{@link java.util.Formatter} syntax will be used to format the error message.
     *
     * @param expression The expression to check.
     * @param errorMessageFormat The format string which will be used for the exception.
     * @param errorMessageArgs The objects to be inserted into the message.
     */

    public static void checkStateFormat(
            boolean expression, String errorMessageFormat, Object... errorMessageArgs) {
        if (!expression) {
            // As in checkArgumentFormat, formatting happens only on failure.
            throw new IllegalStateException(String.format(errorMessageFormat, errorMessageArgs));
        }
    }
}
