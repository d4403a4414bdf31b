package com.zenbevex.superapp.presentation.fragments.apps_manager

import unnamed.TrustedItem
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<TrustedItem> at runtime so Gson can deserialize lists.
 */
class AppsManagerTrustedType : TypeToken<List<TrustedItem>>()
