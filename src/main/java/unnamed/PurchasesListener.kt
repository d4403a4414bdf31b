/*
 * Receives the restore query's purchases, keeps only completed ones and hands them, with the
 * activity and billing manager, to ActionRunnable2 on the main thread.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/** The restore query's answer, handled on the main thread by ActionRunnable2 (case 1). */
class PurchasesListener(
    private val activity: FragmentActivity,
    private val billing: BillingManager,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        // Pending purchases are dropped, so only paid ones reach the restore step.
        val paid = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // The billing callback can arrive off the main thread, so the UI work is posted with
        // runOnUiThread.
        activity.runOnUiThread(ActionRunnable2(1, paid, activity, billing))
    }
}
