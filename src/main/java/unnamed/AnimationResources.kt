/*
 * Keeps two raw animation resource ids in a list that is built once, when the object is first
 * used.
 */
package unnamed

import com.zenbevex.superapp.R

/** The loading animations the preparation screen picks from at random. */
object AnimationResources {
    val animations = listOf(R.raw.loading, R.raw.search_cleaner)
}
