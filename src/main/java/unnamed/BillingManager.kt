/*
 * Connects once when it is built; after that only connect reconnects, and only from DISCONNECTED.
 * A successful setup loads the product details and queries the subscriptions already owned. Both
 * answers are posted to the main thread before any shared field or the premium state changes. A
 * purchase starts with launchPurchase, which needs the connection and the loaded details. It comes
 * back in onPurchasesUpdated, which confirms each paid purchase on the current MainActivity and
 * acknowledges it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App

/**
 * The Play Billing client of the app: connects to the store, loads the subscriptions (weekly,
 * monthly, yearly), buys and restores them. Premium (App.setInForeground) comes only from the
 * purchases the store reports: onPurchasesUpdated (SuccessRunnable) and the restore query
 * (PurchasesListener → ActionRunnable2).
 */
class BillingManager(context: Context) : PurchasesUpdatedListener {

    /**
     * CONNECTING blocks a second startConnection until the setup answers or the service drops.
     */
    enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

    @JvmField
    var connectionState = ConnectionState.DISCONNECTED

    lateinit var billingClient: BillingClient

    /** The subscriptions' details from the store, in the order of [PRODUCT_IDS] it returned. */
    @JvmField
    var products: List<ProductDetails> = emptyList()

    /** Runs on the main thread each time [products] changes. */
    @JvmField
    var onUpdate: (() -> Unit)? = null

    /** Gets the records of each confirmed purchase (the paywall's analytics and close). */
    @JvmField
    var purchasesListener: (List<PurchaseRecord>) -> Unit = {}

    /** The tokens of the purchases the store has reported. */
    @JvmField
    val purchaseTokens = ArrayList<String>()

    /**
     * Every change to products, tokens or premium state is posted through this handler to the main
     * thread.
     */
    private val main = Handler(Looper.getMainLooper())

    init {
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Setup starts as soon as the manager is made, so no separate call is needed before the
        // products load.
        connect()
    }

    fun productIds(): List<String> = PRODUCT_IDS

    fun connect() {
        // Any state other than DISCONNECTED returns at once, so calling again never starts a
        // second connection.
        if (connectionState != ConnectionState.DISCONNECTED) return
        connectionState = ConnectionState.CONNECTING
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed setup goes back to DISCONNECTED, so a later connect tries again; no
                // products are loaded.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    connectionState = ConnectionState.DISCONNECTED
                    return
                }
                connectionState = ConnectionState.CONNECTED
                loadProducts()
                // Subscriptions bought before (another start or device) make the user premium.
                billingClient.queryPurchasesAsync(SUBS) { _, purchases ->
                    val paid = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    if (paid.isNotEmpty()) main.post {
                        App.setInForeground(true)
                        purchaseTokens.clear()
                        paid.forEach { purchaseTokens.add(it.purchaseToken) }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                connectionState = ConnectionState.DISCONNECTED
            }
        })
    }

    private fun loadProducts() {
        // One SUBS product per id, all asked for in a single query.
        val params = QueryProductDetailsParams.newBuilder().setProductList(PRODUCT_IDS.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) main.post {
                // Sorts by each id's position in PRODUCT_IDS, whatever order the store used.
                // Example: details returned as year, week come out as week, year.
                products = details.sortedBy { PRODUCT_IDS.indexOf(it.productId) }
                onUpdate?.invoke()
            }
        }
    }

    /** Opens the store's purchase sheet for [productId] (its first offer); false when it can't. */
    fun launchPurchase(activity: Activity, productId: String): Boolean {
        // Returns false before the connection is up, before the details are loaded, or when the
        // product has no offer; when there are several offers, the first one listed is bought.
        if (connectionState != ConnectionState.CONNECTED) return false
        val product = products.find { it.productId == productId } ?: return false
        val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return false
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
                    .setOfferToken(offerToken).build()
            )
        ).build()
        // True only means the purchase sheet opened; the outcome arrives later in
        // onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, params).responseCode ==
                BillingClient.BillingResponseCode.OK
    }

    /** The store's answer to a purchase: each paid one is confirmed to the user and acknowledged. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Cancellations, errors, and an OK with no list are all ignored.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // The confirmation needs the current activity to be the MainActivity; otherwise this
            // purchase is passed over.
            val activity = ActivityTracker.activityRef?.get() as? MainActivity ?: continue
            // The confirmation runs on the main thread with this manager and the purchase.
            main.post(SuccessRunnable(0, activity, this, purchase))
            // Acknowledges only a purchase not yet acknowledged, and only while connected; the
            // answer is ignored.
            if (!purchase.isAcknowledged && connectionState == ConnectionState.CONNECTED) {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { }
            }
        }
    }

    companion object {
        /** The subscriptions the paywall sells: weekly, monthly, yearly (tariff positions 0, 1, 2). */
        @JvmField
        val PRODUCT_IDS = listOf("premium_week", "premium_month", "premium_year")

        @JvmField
        val SUBS: QueryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
    }
}
