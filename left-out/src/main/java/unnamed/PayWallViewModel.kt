package unnamed

class PayWallViewModel(
    val state: BillingManager,
    zz: AppsManager,
) : AppsManagerViewModel(zz) {

    /**
     * A positive value switches button logs to the offer prefix and silences tariff logs.
     */
    var purchaseTime: Long = 0
    var paywallType: String = ""

    private val productsMutable: qu4<List<kx6>> = qu4<List<kx6>>()
    val products: qu4<List<kx6>> = productsMutable

    private val titleMutable: qu4<String> = qu4<String>()
    val title: qu4<String> = titleMutable

    private val eventsMutable: qu4<PayWallEvent> = qu4<PayWallEvent>()
    val events: qu4<PayWallEvent> = eventsMutable

    init {
        productsMutable.k(state.products)

        if (state.products.isNotEmpty()) {
            val params = mapOf("count" to state.products.size.toString())
            logAsync("billing_products_loaded", params)
        }

        // Preselect the weekly product, then the yearly one, then the first or third id
        val weekProduct = findProductByTag("W")
        val firstProduct = findProductByTag("Y")
        if (weekProduct != null) {
            titleMutable.k(weekProduct)
        } else if (firstProduct != null) {
            titleMutable.k(firstProduct)
        } else if (state.productIds().isNotEmpty()) {
            titleMutable.k(state.productIds().getOrNull(0) ?: state.productIds().getOrNull(2))
        }

        state.updates.listeners.add(PayWallListener(this))
    }

    /**
     * Only the first element of each product's b list is checked; a null anywhere in the chain
     * counts as no match.
     */
    fun findProductByTag(tag: String): String? {
        return state.products.find { pDetails ->
            pDetails.b?.firstOrNull()?.b?.a?.any { ov6.w(it.d, tag, false) } == true
        }?.a
    }

    fun logAsync(event: String, params: Map<String, String>) {
        gf0.d(c30.c(this), vn1.f) {
            (EventLogger.holder.get() as EventLogger).logEvent(event, params)
        }
    }

    /**
     * ClosePayWall is always emitted, even for a null action; the onboarding types take precedence
     * over purchaseTime.
     */
    fun onButtonClick(action: String?) {
        if (action != null) {
            val prefix = when {
                paywallType == "TYPE_ONBOARDING" -> "onboard_tariffs_btn_"
                paywallType == "TYPE_ONBOARDING_SPECIAL" -> "onboard_offer_btn_"
                purchaseTime > 0 -> "premium_offer_btn_"
                else -> "premium_tariffs_btn_"
            }
            logAsync(prefix + action, emptyMap())
        }
        eventsMutable.l(PayWallEvent.ClosePayWall)
    }

    /**
     * Positions 0 and 2 prefer the tagged product, falling back to the id at that index. An index
     * out of range gives null and changes nothing. With purchaseTime > 0 and a non-onboarding
     * type, the title updates but nothing is logged because the prefix is empty.
     */
    fun onTariffSelected(position: Int) {
        val newValue = when (position) {
            0 -> findProductByTag("W") ?: state.productIds().getOrNull(0)
            2 -> findProductByTag("Y") ?: state.productIds().getOrNull(2)
            else -> state.productIds().getOrNull(position)
        }
        if (newValue != null) {
            titleMutable.k(newValue)
            val prefix = when {
                paywallType == "TYPE_ONBOARDING" -> "onboard_tariffs_btn_"
                paywallType == "TYPE_ONBOARDING_SPECIAL" -> "onboard_offer_btn_"
                purchaseTime > 0 -> ""
                else -> "premium_tariffs_btn_"
            }
            val suffix = when (position) {
                0 -> "week"
                1 -> "month"
                2 -> "year"
                else -> "spec"
            }
            if (prefix.isNotEmpty()) {
                logAsync(prefix + suffix, emptyMap())
            }
        }
    }

    sealed class PayWallEvent {
        data object ClosePayWall : PayWallEvent()
    }

    companion object {
        @JvmStatic
        fun getLowestValueId(product: kx6): String {
            return product.b?.get(0)?.b?.a?.minByOrNull { it.b }?.a.toString()
        }

        @JvmStatic
        fun getHighestValueId(product: kx6): String {
            return product.b?.get(0)?.b?.a?.maxByOrNull { it.b }?.a.toString()
        }

        @JvmStatic
        fun hasZeroLowestValue(product: kx6): Boolean {
            return product.b?.get(0)?.b?.a?.minByOrNull { it.b }?.b == 0L
        }
    }
}
