/*
 * Two helpers: one reads the file paths of a MediaStore collection, the other deletes a list of
 * paths in the background.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The DATA paths of a MediaStore collection. */
fun queryMediaPaths(resolver: ContentResolver, uri: Uri): List<String> {
    val paths = ArrayList<String>()
    resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
        // use closes the cursor. A null cursor yields an empty list, and null DATA values are
        // skipped.
        while (it.moveToNext()) it.getString(0)?.let(paths::add)
    }
    return paths
}

/** Deletes the files in the background, to the app trash or for good as the delete mode says. */
fun BaseViewModel.deleteFiles(context: Context, paths: List<String>) {
    viewModelScope.launch(Dispatchers.IO) {
        // Sizes are read at delete time, so a file already gone counts as 0 bytes; each timestamp
        // is the current time.
        val items = paths.map { File(it) }.map { ItemEvent(it.name, FileRef(it.path), it.length(), System.currentTimeMillis()) }
        ThemeHelper.deleteFiles(items, context, null, false) { _, _ -> }
    }
}
