/*
 * Implements the file system's move and metadata operations with java.nio.file, converting paths
 * through their string form. atomicMove requests an atomic replace, and metadata reads basic
 * attributes without following links, turning unreported times into null.
 */
package unnamed

import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

class NioFileSystem : FileSystem() {

    // A time of 0 means the file system does not report it.
    fun FileTime.toMillisOrNull(): Long? {
        return toMillis().takeUnless { it == 0L }
    }

    override fun atomicMove(source: FilePath, target: FilePath) {
        try {
            // AtomicMoveNotSupportedException is an IOException and passes through unchanged; only
            // UnsupportedOperationException takes the branch below.
            Files.move(
                    Paths.get(source.file.pathString()),
                    Paths.get(target.file.pathString()),
                    StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: NoSuchFileException) {
            // A missing file is logged and passed on to the caller.
            Logger.d(e.message)
            throw e
        } catch (e: UnsupportedOperationException) {
            IoErrors.fail("atomic move not supported")
        }
    }

    override fun metadata(file: FilePath): FileMetadata? {
        val nioPath: Path = Paths.get(file.file.pathString())
        val attributes: BasicFileAttributes = try {
            // NOFOLLOW_LINKS reads the link itself, so isSymbolicLink can be true; any
            // FileSystemException, such as NoSuchFileException for a missing file, makes metadata
            // return null.
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            return null
        }

        // Only links get a target; readSymbolicLink returns the stored path, which may be relative
        // or point at nothing.
        val symlinkTarget: Path? =
            if (attributes.isSymbolicLink) Files.readSymbolicLink(nioPath)
            else null

        return FileMetadata(
                isRegularFile = attributes.isRegularFile,
                isDirectory = attributes.isDirectory,
                symlinkTarget = symlinkTarget
                        ?.toString()
                        ?.let { FilePath.factory.fromString(it) },
                size = attributes.size(),
                createdAt = attributes.creationTime()?.toMillisOrNull(),
                lastModifiedAt = attributes.lastModifiedTime()?.toMillisOrNull(),
                lastAccessedAt = attributes.lastAccessTime()?.toMillisOrNull()
        )
    }

    override fun toString() = "NioSystemFileSystem"

}
