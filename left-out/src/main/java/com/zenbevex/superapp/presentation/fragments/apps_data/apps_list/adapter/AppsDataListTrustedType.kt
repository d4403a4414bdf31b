/*
 * Keeps List<TrustedApp> as a Gson TypeToken so the element type survives erasure.
 */
package com.zenbevex.superapp.presentation.fragments.apps_data.apps_list.adapter

import trusted.TrustedApp
import com.google.gson.reflect.TypeToken

class AppsDataListTrustedType : TypeToken<List<TrustedApp>>()
