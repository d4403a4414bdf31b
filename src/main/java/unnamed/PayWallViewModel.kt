package unnamed

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayWallViewModel(
    @JvmField val billing: BillingManager,
    navigationEvents: ActivityViewModel,
) : BaseViewModel(navigationEvents) {

    /**
     * Time left of the one-day offer. A positive value switches button logs to the offer prefix
     * and silences tariff logs.
     */
    @JvmField
    var offerTimeLeft: Long = 0
    @JvmField
    var paywallType: String = ""

    /** The subscriptions the store offers; null until loaded. */
    val optionGroups = MutableLiveData<List<ProductDetails>>()

    /** The id of the chosen subscription. */
    val selectedId = MutableLiveData<String>()

    val timer = MutableLiveData<Long>()

    init {
        loadProducts()
        billing.purchasesListener = { ProductTrialHandler(this, 1).invoke(it) }
    }

    override fun onCleared() {
        billing.purchasesListener = {}
        billing.onUpdate = null
    }

    fun loadProducts() {
        optionGroups.value = billing.products

        if (billing.products.isNotEmpty()) {
            val params = mapOf("count" to billing.products.size.toString())
            logEvent("billing_products_loaded", params)
        }

        // Preselect the weekly product, then the yearly one, then the first or third id
        val weekProduct = findProductByTag("W")
        val firstProduct = findProductByTag("Y")
        if (weekProduct != null) {
            selectedId.value = weekProduct
        } else if (firstProduct != null) {
            selectedId.value = firstProduct
        } else if (billing.productIds().isNotEmpty()) {
            selectedId.value = billing.productIds().getOrNull(0) ?: billing.productIds().getOrNull(2)
        }
    }

    /**
     * Only the first element of each product's offer list is checked; a null anywhere in the chain
     * counts as no match.
     */
    fun findProductByTag(tag: String): String? {
        return billing.products.find { pDetails ->
            pDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.any { it.billingPeriod.startsWith(tag, false) } == true
        }?.productId
    }

    fun logEvent(event: String, params: Map<String, String> = emptyMap()) {
        viewModelScope.launch(Dispatchers.IO) {
            Analytics.getInstance().logEvent(event, params)
        }
    }

    /** The product shows the trial texts when its first offer starts with a free phase. */
    fun isTrial(product: ProductDetails): Boolean = hasZeroLowestValue(product)

    /** The price after the trial: the highest phase's formatted price. */
    fun getPrice(product: ProductDetails): String = getHighestValueId(product)

    fun purchase(activity: Activity) {
        billing.launchPurchase(activity, selectedId.value ?: return)
    }

    /**
     * Asks the store for the subscriptions bought before; PurchasesListener hands the answer to
     * ActionRunnable2, which turns premium on or off.
     */
    fun restorePurchases(activity: androidx.fragment.app.FragmentActivity) {
        // Onboarding types are checked first. Otherwise, a positive offerTimeLeft selects the
        // offer event over the tariffs event.
        val analyticsEventName = when {
            paywallType == "TYPE_ONBOARDING" -> "onboard_tariffs_btn_restore"
            paywallType == "TYPE_ONBOARDING_SPECIAL" -> "onboard_offer_btn_restore"
            offerTimeLeft > 0L -> "premium_offer_btn_restore"
            else -> "premium_tariffs_btn_restore"
        }
        logEvent(analyticsEventName)
        // Restore is skipped silently unless billing is connected.
        if (billing.connectionState == BillingManager.ConnectionState.CONNECTED) {
            // Only subscription purchases are queried.
            billing.billingClient.queryPurchasesAsync(BillingManager.SUBS, PurchasesListener(activity, billing))
        }
    }

    /**
     * The paywall is always closed, even for a null action; the onboarding types take precedence
     * over offerTimeLeft.
     */
    fun onButtonClick(action: String?) {
        if (action != null) {
            val prefix = when {
                paywallType == "TYPE_ONBOARDING" -> "onboard_tariffs_btn_"
                paywallType == "TYPE_ONBOARDING_SPECIAL" -> "onboard_offer_btn_"
                offerTimeLeft > 0 -> "premium_offer_btn_"
                else -> "premium_tariffs_btn_"
            }
            logEvent(prefix + action)
        }
        navigateBack()
    }

    /**
     * Positions 0 and 2 prefer the tagged product, falling back to the id at that index. An index
     * out of range gives null and changes nothing. With offerTimeLeft > 0 and a non-onboarding
     * type, the selection updates but nothing is logged because the prefix is empty.
     */
    fun onTariffSelected(position: Int) {
        val newValue = when (position) {
            0 -> findProductByTag("W") ?: billing.productIds().getOrNull(0)
            2 -> findProductByTag("Y") ?: billing.productIds().getOrNull(2)
            else -> billing.productIds().getOrNull(position)
        }
        if (newValue != null) {
            selectedId.value = newValue
            val prefix = when {
                paywallType == "TYPE_ONBOARDING" -> "onboard_tariffs_btn_"
                paywallType == "TYPE_ONBOARDING_SPECIAL" -> "onboard_offer_btn_"
                offerTimeLeft > 0 -> ""
                else -> "premium_tariffs_btn_"
            }
            val suffix = when (position) {
                0 -> "week"
                1 -> "month"
                2 -> "year"
                else -> "spec"
            }
            if (prefix.isNotEmpty()) {
                logEvent(prefix + suffix)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getLowestValueId(product: ProductDetails): String {
            return product.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                ?.minByOrNull { it.priceAmountMicros }?.formattedPrice.toString()
        }

        @JvmStatic
        fun getHighestValueId(product: ProductDetails): String {
            return product.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                ?.maxByOrNull { it.priceAmountMicros }?.formattedPrice.toString()
        }

        @JvmStatic
        fun hasZeroLowestValue(product: ProductDetails): Boolean {
            return product.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                ?.minByOrNull { it.priceAmountMicros }?.priceAmountMicros == 0L
        }
    }
}
