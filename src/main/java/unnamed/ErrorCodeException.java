/*
 * Checked exception carrying an int error code, with or without a wrapped cause.
 */
package unnamed;

public final class ErrorCodeException extends Exception {

  public final int errorCode;

  public ErrorCodeException(int errorCode) {

    this.errorCode = errorCode;

  }

  public ErrorCodeException(int errorCode, Exception cause) {

    super(cause);

    this.errorCode = errorCode;

  }

}
