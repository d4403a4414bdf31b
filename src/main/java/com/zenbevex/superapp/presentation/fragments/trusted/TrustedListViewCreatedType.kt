package com.zenbevex.superapp.presentation.fragments.trusted

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

/**
 * Subclassing keeps the List<TrustedItem> type argument so Gson can rebuild the whole list.
 */
public class TrustedListViewCreatedType : TypeToken<List<TrustedItem>>()
