package com.zenbevex.superapp.presentation.fragments.big_files.adapter

import com.google.gson.reflect.TypeToken
import trustedapps.TrustedApp

/**
 * Subclassing keeps the List<TrustedApp> type argument so Gson can rebuild the whole list.
 */
internal class BigFileListAdapterTrustSelectedItemsType : TypeToken<List<TrustedApp>>()
