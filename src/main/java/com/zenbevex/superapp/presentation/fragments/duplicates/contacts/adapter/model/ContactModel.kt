package com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model

import android.net.Uri

/**
 * One contact as loaded from the contacts provider. Equality leaves out [matchedValue], so a copy
 * made by [copyModel] equals its original.
 */
data class ContactModel(
    val id: Long,
    val name: String,
    val phones: List<String> = emptyList(),
    val emails: List<String> = emptyList(),
    val photoUri: Uri? = null
) {
    /** The phone, email or name this contact was grouped by. */
    var matchedValue: String? = null

    fun copyModel(): ContactModel = copy().also { it.matchedValue = matchedValue }

    fun markMatch(value: String?) {
        matchedValue = value
    }

    /** The first phone, then email, shared with [other]; the name when they share neither. */
    fun matchWith(other: ContactModel): String =
        phones.firstOrNull { it in other.phones } ?: emails.firstOrNull { it in other.emails } ?: name
}
