/*
 * Forwards success and error calls unchanged to the MethodResult that subclasses supply, calling
 * getDelegate again for each call.
 */
package unnamed;

public abstract class DelegatingResultCallback extends MethodResultBase {

  @Override
  public void success(Object result) {
    getDelegate().success(result);
  }

  @Override
  public void error(String errorCode, String errorMessage, Object errorDetails) {
    getDelegate().error(errorCode, errorMessage, errorDetails);
  }

  public abstract MethodResult getDelegate();
}
