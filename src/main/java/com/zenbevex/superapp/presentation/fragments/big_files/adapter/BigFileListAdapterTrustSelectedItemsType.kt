package com.zenbevex.superapp.presentation.fragments.big_files.adapter

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

/**
 * Subclassing keeps the List<TrustedItem> type argument so Gson can rebuild the whole list.
 */
internal class BigFileListAdapterTrustSelectedItemsType : TypeToken<List<TrustedItem>>()
