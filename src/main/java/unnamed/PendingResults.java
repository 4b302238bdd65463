/*
 * Builds PendingResult objects that are already completed: one for a bare Status and one for a
 * failed result of any Result type, each tied to the given client.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class PendingResults {
   /**
    * Rejects a null status with a message, wraps it in a StatusPendingResult and sets the result
    * immediately, so it is complete from creation.
    */
   public static PendingResult<Status> toPendingResultStatus(Status status, GmsClientBase client) {
      LooperAwarePreconditions.requireNonNullWithMessage(status, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvzs"));
      BasePendingResult<Status> pendingResult = new com.google.android.gms.common.api.internal.StatusPendingResult(client);
      pendingResult.setResult(status);
      return pendingResult;
   }

   /**
    * Requires a result whose status is not a success and returns a pending result already completed
    * with the given result.
    */
   public static <R extends Result> PendingResult<R> toPendingResult(R result, GmsClientBase client) {
      LooperAwarePreconditions.requireNonNullWithMessage(result, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvzs"));
      LooperAwarePreconditions.checkArgumentWithMessage(!result.getStatus().isSuccess(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvzr"));
      // The result is wrapped in PendingResultImpl and then completed by setResult, so callers see
      // it finished right away.
      BasePendingResult pendingResult = new PendingResultImpl<>(client, result);
      pendingResult.setResult(result);
      return pendingResult;
   }
}
