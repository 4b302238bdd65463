/*
 * Contract for running a purchase flow from an Activity, recognising its activity results,
 * swapping in a new request and callback, setting a listener, and dismissing the flow.
 */
package unnamed;

import android.app.Activity;

public interface PurchaseLauncher {

    void launchFlow(Activity activity,
                           PurchaseRequest purchaseRequest,
                           PurchaseCallback purchaseCallback);

    boolean matchesResult(int requestCode, int resultCode);

    void handleUpdate(PurchaseRequest newPurchaseRequest,
                             PurchaseCallback newPurchaseCallback);

    void setListener(PurchaseListener listener);

    void dismiss();

}
