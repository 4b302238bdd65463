package unnamed;

import com.telnenor.security.StringDecrypter;

public final class NullChecks {

  /**
   * Checks that the specified object reference {@code arg} is not {@code null}.
   *
   * @param arg    the object reference to check for nullity
   * @param argPos the argument position
   * @return {@code arg} if not {@code null}
   * @throws NullPointerException if {@code arg} is {@code null}
   */
  public static Object requireNonNullAt(final Object arg, final int argPos) {
    if (arg == null) {
      // The message carries the zero-based index of the null argument.
      throw new NullPointerException(StringDecrypter.decrypt("~~r{\u007f") + argPos);
    }
    return arg;
  }

  /**
   * Checks that the specified object references are not {@code null}.
   *
   * @param args the object references to check for nullity
   * @return {@code args} if not {@code null}
   * @throws NullPointerException if any of {@code args} is {@code null}
   */
  public static Object[] requireAllNonNull(final Object... args) {
    // A null args array throws NullPointerException on args.length before any element is checked.
    return requireAllNonNullUpTo(args, args.length);
  }

  /**
   * Checks that the specified object references are not {@code null}.
   *
   * @param args      the object references to check for nullity
   * @param upToIndex last index (exclusive) to check
   * @return {@code args} if not {@code null}
   * @throws NullPointerException if any of {@code args} is {@code null}
   */
  public static Object[] requireAllNonNullUpTo(final Object[] args, final int upToIndex) {
    // Checks stop at upToIndex, so later entries may be null. An upToIndex above args.length
    // throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < upToIndex; i++) {
      requireNonNullAt(args[i], i);
    }
    return args;
  }

  public static <T> T[] copyArray(T[] srcarray, int upTo) {
    return ArrayUtils.newArray(srcarray, upTo);
  }
}
