/*
 * Gives Gson the full generic type for parsing a list of TrustedApp.
 */
package com.zenbevex.superapp.presentation.fragments.apps_manager.adapter

import trust.TrustedApp
import com.google.gson.reflect.TypeToken

class TrustSelectedItemsType : TypeToken<List<TrustedApp>>(){

}
