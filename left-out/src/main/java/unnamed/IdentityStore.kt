/*
 * Keeps one user id in private shared preferences, mirrored in a state flow that is read from
 * preferences at construction and is blank when nothing is stored. getOrCreateUserId fills it on
 * first use, and getUserId throws until a non-blank id is stored.
 */
package unnamed

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Persists a stable user identifier in shared preferences.
 */
internal class IdentityStore(context: Context) : IdentityProvider {
    @JvmField
    val prefs = context.getSharedPreferences("baliu_sdk_identity", Context.MODE_PRIVATE)

    @JvmField
    val userId = MutableStateFlow(prefs.getString(KEY_USER_ID, null).orEmpty())

    fun getOrCreateUserId(idProvider: () -> String?): String {
        userId.value
            .takeIf { it.isNotBlank() }
            ?.let { return it }

        // The provider's value is trimmed, and null or blank falls back to a random UUID, so the
        // stored id is never blank.
        val candidate = idProvider()?.trim()
            .orEmpty()
            .ifBlank { null }
            ?: UUID.randomUUID().toString()

        // apply writes to disk asynchronously, and the flow is set right after, so readers in this
        // process see the id at once.
        prefs.edit().putString(KEY_USER_ID, candidate).apply()
        userId.value = candidate
        return candidate
    }

    override fun getUserId(): String {
        return userId.value
            .takeIf { it.isNotBlank() }
            ?: DiagnosticHelper.throwState("AcmeKit identity is not initialized.")
    }

    private companion object {
        const val KEY_USER_ID = "baliu_user_id"
    }
}
