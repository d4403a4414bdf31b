package unnamed

/** One purchase the store reported, as handed to BillingManager.purchasesListener. */
data class PurchaseRecord(
    @JvmField val orderId: String?,
    @JvmField val purchaseToken: String,
    @JvmField val products: List<String>,
)
