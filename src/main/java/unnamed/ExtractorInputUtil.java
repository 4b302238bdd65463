package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class ExtractorInputUtil {
    /**
     * Returns false at end of input only when allowEndOfInput is true. Otherwise the EOFException
     * is rethrown.
     */
    public static boolean readFullyOrEof(final ExtractorInput input, final byte[] buffer, final int offset, final int length, final boolean allowEndOfInput) throws IOException {
        try {
            return input.readWithEof(buffer, offset, length, allowEndOfInput);
        }
        catch (EOFException exception) {
            if (allowEndOfInput) {
                return false;
            }
            throw exception;
        }
    }

    /**
     * Throws a fatal CodedIOException carrying message when expression is false.
     */
    public static void checkState(final boolean expression, final String message) throws CodedIOException {
        if (expression) {
            return;
        }
        throw CodedIOException.createFatal(message, null);
    }

    /**
     * Stops at end of input instead of throwing, so the result can be below length. Asking for 10
     * bytes with 6 left returns 6.
     */
    public static int readFully(final ExtractorInput input, final byte[] buffer, final int offset, final int length) throws IOException {
        int totalRead;
        int read;
        for (totalRead = 0; totalRead < length; totalRead += read) {
            read = input.read(buffer, offset + totalRead, length - totalRead);
            if (read == -1) {
                break;
            }
        }
        return totalRead;
    }

    /**
     * End of input becomes false. Other IOExceptions still propagate.
     */
    public static boolean tryReadFully(final ExtractorInput input, final byte[] buffer, final int offset, final int length) throws IOException {
        try {
            input.readFully(buffer, offset, length);
            return true;
        }
        catch (EOFException ex) {
            return false;
        }
    }

    public static boolean trySkipFully(final ExtractorInput input, final int length) throws IOException {
        try {
            input.skip(length);
            return true;
        }
        catch (EOFException ex) {
            return false;
        }
    }
}
