/*
 * Keeps the suspended state of AdsService.buildRequest in its fields. invokeSuspend stores the
 * resumed result, sets the top bit of label and calls buildRequest again with this object, so it
 * continues from the saved fields.
 */
package unnamed

import java.util.Locale

class BuildRequestContinuation(
    val adsService: AdsService,
    completion: BaseContinuation?
) : BaseContinuation(completion) {

    var requestBuilder: RequestBuilder? = null
    var locale: Locale? = null
    var appId: String? = null
    var sdkVersion: String? = null
    var deviceId: String? = null
    var retryCount: Int = 0
    var testMode: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return AdsService.buildRequest(adsService, null, null, 0, this)
    }
}
