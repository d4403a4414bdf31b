package com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model

/** One group of duplicate contacts; [primaryId] is the contact the others are merged into. */
class ContactsListModel(
    @JvmField val contacts: MutableList<ContactModel> = ArrayList(),
    @JvmField var title: String = "",
    @JvmField var primaryId: Long = 0L,
    @JvmField var isSelected: Boolean = false
)
