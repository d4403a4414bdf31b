/*
 * Wraps a java.io.File as an ox1 document node and answers existence, name, Uri, type, length and
 * listing queries directly from the file. Each child listed by h is a new wrapper whose parent is
 * this node. Method a removes a directory's contents depth first and then deletes the file itself.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class LocalDocumentFile extends ox1 {
    public final java.io.File file;

    public LocalDocumentFile(@Nullable LocalDocumentFile parent, java.io.File file) {
        super(parent);
        this.file = file;
    }

    /**
     * Deletes everything under file but not file itself, and keeps trying the remaining entries
     * after a failure. Returns false if any entry failed to delete. A plain file or an unreadable
     * directory lists as null and yields true.
     */
    public static boolean deleteRecursively(java.io.File file) {
        boolean success = true;
        java.io.File[] files = file.listFiles();
        if (files != null) {
            for (java.io.File child : files) {
                if (child.isDirectory()) {
                    // Recursion runs before the child's own delete, so a directory is emptied
                    // first. Putting the call on the left of && keeps it from being skipped once
                    // success is already false.
                    success = deleteRecursively(child) && success;
                }
                if (!child.delete()) {
                    Log.w("DocumentFile", "Failed to delete " + child);
                    success = false;
                }
            }
        }
        return success;
    }

    @Override
    public final boolean a() {
        // The result of clearing the contents is ignored. Only whether the file itself was removed
        // decides the return value.
        deleteRecursively(file);
        return file.delete();
    }

    @Override
    public final boolean b() {
        return file.exists();
    }

    @Override
    public final String c() {
        return file.getName();
    }

    @Override
    public final Uri d() {
        return Uri.fromFile(file);
    }

    @Override
    public final boolean e() {
        return file.isDirectory();
    }

    @Override
    public final boolean f() {
        return file.isFile();
    }

    @Override
    public final long g() {
        return file.length();
    }

    @Override
    public final ox1[] h() {
        ArrayList<ox1> result = new ArrayList<>();
        java.io.File[] files = file.listFiles();
        if (files != null) {
            for (java.io.File child : files) {
                result.add(new LocalDocumentFile(this, child));
            }
        }
        // An empty or unlistable directory gives a zero-length array, not null.
        return result.toArray(new ox1[result.size()]);
    }
}
