package com.zenbevex.superapp.presentation.fragments.dangerous_apps

import com.google.gson.reflect.TypeToken
import trustedapps.TrustedApp

/**
 * Subclassing keeps the List<TrustedApp> type argument so Gson can rebuild the whole list.
 */
internal class FillDatasetCoroutineType : TypeToken<List<TrustedApp>>()
