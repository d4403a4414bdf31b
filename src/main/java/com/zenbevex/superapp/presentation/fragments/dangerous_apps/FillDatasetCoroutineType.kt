/*
 * Runtime List<TrustedItem> type that fillDatasetCoroutine passes to parse.
 */
package com.zenbevex.superapp.presentation.fragments.dangerous_apps

import com.google.gson.reflect.TypeToken
import unnamed.TrustedItem

internal class FillDatasetCoroutineType : TypeToken<List<TrustedItem>>()
