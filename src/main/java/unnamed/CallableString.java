/*
 * Flag value whose string comes from calling the stored Callable afresh on each getValue.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableString extends AbstractFlagValue {
  public final Callable callable;

  public CallableString(Callable callable, ValueOptions extraOptions) {
    super(false, 1, 5, null, null, null);
    this.callable = callable;
  }

  @Override
  public final String getValue() {
    String result;
    try {
      // A non-String result's ClassCastException is also caught and wrapped in RuntimeException.
      result = (String) callable.call();
      return result;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
