/*
 * Callback pair that receives a chain's Data on success or on failure.
 */
package unnamed;

import com.huawei.location.lite.common.chain.Data;

public interface ChainCallback {

    void onSuccess(Data data);

    void onFailure(Data data);
}
