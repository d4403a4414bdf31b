/*
 * Keeps List<TrustedApp> as a Gson TypeToken so the element type survives erasure.
 */
package com.zenbevex.superapp.presentation.fragments.apps_data.apps_list

import trusted.TrustedApp
import com.google.gson.reflect.TypeToken

class AppsListTrustedType : TypeToken<List<TrustedApp>>()
