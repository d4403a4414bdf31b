/*
 * Adapts the result callback interface so each result object is passed unchanged to a static
 * helper method.
 */
package unnamed;

import com.zmaticoo.sdk.base.network.MaticooBidHelper;
import com.zmaticoo.sdk.flow.api.ApiResultCallback;

public final class BidResultCallback implements ApiResultCallback {
    @Override // com.zmaticoo.sdk.flow.api.ApiResultCallback
    public final void onResult(Object obj) {
        MaticooBidHelper.a(obj);
    }
}
