/*
 * Turns a TopicsRequest into the platform GetTopicsRequest for the TopicsManager held by the base
 * class. It copies only the ads SDK name and the record-observation flag.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

@SuppressLint(
    "NewApi",
    "ClassVerificationFailure"
)
class TopicsRequestProvider(manager: TopicsManager) : TopicsManagerBase(manager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
