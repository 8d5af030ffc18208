package unnamed

import android.app.Activity
import android.net.Uri

// Where a picker's outcome goes: the files or directory picked, or an error code and message.
interface PickerResult {
    fun success(value: Any?)

    fun error(code: String, message: String)
}

class PickerOptions(
    @JvmField val hasOptions: Boolean,
    @JvmField val lifetimeGrant: Boolean,
    @JvmField val readWrite: Boolean,
    @JvmField val autoPersist: Boolean,
)

class FileInfo

object FileUtils {
    fun processUri(activity: Activity, uri: Uri, compressionQuality: Int): Uri = throw UnsupportedOperationException("Picked files are not handled")

    fun addFile(activity: Activity, uri: Uri, files: MutableList<FileInfo>, hasOptions: Boolean, readWrite: Boolean): Unit = throw UnsupportedOperationException("Picked files are not handled")

    fun getDirectoryPath(uri: Uri, activity: Activity): String? = throw UnsupportedOperationException("Picked directories are not handled")
}

// One page of a read of all pages.
class ReadRequest(
    @JvmField val dataType: HealthDataType,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val dataOriginFilter: List<String>,
    @JvmField val pageSize: Long,
    @JvmField val pageToken: String?,
    @JvmField val descending: Boolean,
)

interface RecordPageReader {
    suspend fun readPage(request: ReadRequest): ReadRecordsPage
}
