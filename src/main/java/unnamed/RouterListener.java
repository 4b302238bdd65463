/*
 * Receives a start signal and then a RouterResponse.
 */
package unnamed;

import com.huawei.location.router.RouterResponse;

public interface RouterListener {
    void onStart();
    void onResponse(RouterResponse routerResponse);
}
