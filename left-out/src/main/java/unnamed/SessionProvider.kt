/*
 * Declares a contract for preparing and executing bi3 requests, with a Builder that keeps the
 * application context rather than the context it is given.
 */
package unnamed

import android.content.Context

interface SessionProvider {

    /**
     * Builder for [SessionProvider].
     *
     * @param context A context.
     */
    class Builder(context: Context) {

        @JvmField
        val context: Context = context.applicationContext

        @JvmField
        val dispatcher: bp1 = m.a

        @JvmField
        val store: ix = ix()
    }

    fun prepare(request: bi3): ww1

    fun execute(request: bi3, callback: `as`.c.b): Any?

    fun getConfig(): bp1
}
