package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

// The picker's options as handlePickerResult reads them: whether any were given, a lifetime
// grant, read-write access, and whether the grant is persisted here.
data class PickerOptions(
    @JvmField val hasOptions: Boolean, @JvmField val lifetimeGrant: Boolean,
    @JvmField val readWrite: Boolean, @JvmField val autoPersist: Boolean,
)

// One picked file as handlePickerResult reports it. The path is null when the caller keeps the uri.
data class FileInfo(@JvmField val name: String?, @JvmField val size: Long, @JvmField val uri: String, @JvmField val path: String?)

object FileUtils {
    /**
     * An image comes back re-encoded as a JPEG of the given quality in the cache; any other uri,
     * or quality 0, comes back unchanged.
     */
    @JvmStatic
    fun processUri(context: Context, uri: Uri, compressionQuality: Int): Uri {
        if (compressionQuality <= 0 || context.contentResolver.getType(uri)?.startsWith("image/") != true) return uri
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return uri
        val file = File.createTempFile("picked", ".jpg", context.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, it) }
        return Uri.fromFile(file)
    }

    /**
     * Adds the file behind uri when it opens in the access asked for; one that does not is left
     * out, so a pick with nothing usable leaves files empty. Without options the caller gets a
     * copy in the cache as its path; with options it keeps the uri, whose grant it may persist.
     */
    @JvmStatic
    fun addFile(context: Context, uri: Uri, files: MutableList<FileInfo>, hasOptions: Boolean, readWrite: Boolean) {
        val resolver = context.contentResolver
        val descriptor = try {
            resolver.openFileDescriptor(uri, if (readWrite) "rw" else "r")
        } catch (e: FileNotFoundException) {
            null
        } ?: return
        val size = descriptor.use { it.statSize }
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
        val path = if (hasOptions) null else File(context.cacheDir, "picked/$name").also { copy ->
            copy.parentFile!!.mkdirs()
            resolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        }.path
        files.add(FileInfo(name, size, uri.toString(), path))
    }

    /**
     * The filesystem path of an external-storage document: "primary:Music" is Music on the
     * primary volume, "<uuid>:Music" Music on the volume of that uuid. Null for other providers
     * and unknown volumes.
     */
    @JvmStatic
    fun getDirectoryPath(documentUri: Uri, context: Context): String? {
        if (documentUri.authority != "com.android.externalstorage.documents") return null
        val parts = DocumentsContract.getDocumentId(documentUri).split(":", limit = 2)
        val root = if (parts[0] == "primary") Environment.getExternalStorageDirectory()
        else context.getSystemService(StorageManager::class.java)!!.storageVolumes.firstOrNull { it.uuid == parts[0] }?.directory
        return root?.let { File(it, parts.getOrElse(1) { "" }).path }
    }
}

// One page's read for readAllPages, in the units of the health channels' PageRequest. A caller
// starts with firstPage true and no token; each next request carries the token of the page before
// and firstPage false.
data class ReadRequest(
    @JvmField val dataType: HealthDataType, @JvmField val startTime: Long, @JvmField val endTime: Long,
    @JvmField val dataOriginFilter: List<String>, @JvmField val pageSize: Long, @JvmField val pageToken: String?,
    @JvmField val firstPage: Boolean,
)

// Reads the page of records that a request names.
interface RecordPageReader {
    suspend fun readPage(request: ReadRequest): ReadRecordsPage
}
