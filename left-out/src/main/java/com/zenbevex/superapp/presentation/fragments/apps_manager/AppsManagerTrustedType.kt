package com.zenbevex.superapp.presentation.fragments.apps_manager

import trusted.TrustedApp
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<TrustedApp> at runtime so Gson can deserialize lists.
 */
class AppsManagerTrustedType : TypeToken<List<TrustedApp>>()
