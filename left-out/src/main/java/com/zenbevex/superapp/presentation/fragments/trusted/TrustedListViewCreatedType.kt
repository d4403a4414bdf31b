package com.zenbevex.superapp.presentation.fragments.trusted

import com.google.gson.reflect.TypeToken
import trustedapps.TrustedApp

/**
 * Subclassing keeps the List<TrustedApp> type argument so Gson can rebuild the whole list.
 */
public class TrustedListViewCreatedType : TypeToken<List<TrustedApp>>()
