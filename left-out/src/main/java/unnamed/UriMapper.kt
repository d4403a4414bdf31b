/*
 * Maps a string to a Uri by parsing it and ignores the options argument.
 */
package unnamed

import android.net.Uri

internal class UriMapper : nb4<String, Uri> {
    override fun a(data: String, options: h55): Uri = Uri.parse(data)
}
