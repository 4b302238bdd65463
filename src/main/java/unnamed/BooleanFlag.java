/*
 * Exposes one boolean flag, built once at class load with default false, whose current value
 * isChecked returns by unboxing FLAG.get().
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public final class BooleanFlag implements Checkable {
  public static final BaseConverter FLAG;

  static {
    FLAG = new FlagBuilder(UriCache.getCachedUri(StringDecrypter.decrypt("}~uxy"))).build()
        .defineBoolean(StringDecrypter.decrypt("}rsxr"), false);
  }

  @Override
  public final boolean isChecked() {
    return (Boolean) FLAG.get();
  }
}
