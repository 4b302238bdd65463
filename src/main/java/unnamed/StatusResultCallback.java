/*
 * Accepts a LocationClient it never keeps and ignores every Status it receives.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends StatusCallback.Base {
  public StatusResultCallback(LocationClient locationClient) {}
  
  @Override
  public final void onStatus(Status status) {}
}
