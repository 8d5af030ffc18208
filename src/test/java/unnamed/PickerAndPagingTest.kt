/*
 * Calls handlePickerResult directly, the way a picker's result would arrive, and collects each
 * success or error in replies through a ResultCallback. The test files are written to the
 * activity's files directory so their file Uris resolve. readAllPages is driven by a fake reader
 * that records each request.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.DocumentsContract
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickerAndPagingTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val replies = mutableListOf<Any?>()
    /**
     * A success is stored as the value itself and an error as a code-and-message list, so one
     * assert can compare them all.
     */
    private val result = object : ResultCallback {
        override fun onError(str: String, obj: Any?) { replies.add(listOf(str, obj)) }
        override fun success(obj: Any?) { replies.add(obj) }
    }

    private fun pick(intent: Intent?, options: HashMap<String, Any?>? = null, type: String = "any") =
        runBlocking { HealthConnectCoroutine().handlePickerResult(intent, result, options, activity, 0, type) }

    @Test
    fun twoPickedFilesComeBackWithNameSizeAndACopy() {
        val uris = listOf("a.txt" to "hello", "b.csv" to "1,2").map { (name, text) -> Uri.fromFile(File(activity.filesDir, name).apply { writeText(text) }) }
        // The two files arrive as ClipData items. The expected sizes are byte counts: "hello" is 5
        // and "1,2" is 3.
        pick(Intent().apply { clipData = ClipData.newRawUri("picked", uris[0]).apply { addItem(ClipData.Item(uris[1])) } })
        @Suppress("UNCHECKED_CAST") val files = replies.single() as List<FileInfo>
        assertEquals(listOf("a.txt" to 5L, "b.csv" to 3L), files.map { it.name to it.size })
        assertEquals(uris.map { it.toString() }, files.map { it.uri })
        // Each FileInfo's path points at a readable copy with the same text.
        assertEquals(listOf("hello", "1,2"), files.map { File(it.path!!).readText() })
    }

    @Test
    fun aPickedDirectoryIsAPathWithoutOptionsAndTheTreeUriWithThem() {
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Download")
        // Without options, the primary:Download tree maps to the Download folder under external
        // storage. With grant set to lifetime, the tree Uri itself comes back and a persisted
        // permission is taken on it.
        pick(Intent().setData(tree), type = "dir")
        pick(Intent().setData(tree), hashMapOf("grant" to "lifetime"), "dir")
        assertEquals(listOf(File(Environment.getExternalStorageDirectory(), "Download").path, tree.toString()), replies)
        assertEquals(tree, activity.contentResolver.persistedUriPermissions.single().uri)
    }

    @Test
    fun aPickWithNothingUsableIsAnError() {
        val missing = Uri.fromFile(File(activity.filesDir, "gone"))
        // A null intent and an empty intent give the same unknown_activity error.
        pick(null)
        pick(Intent())
        // A selectedItems list holding a Bundle and a Uri to a missing file gives unknown_path.
        pick(Intent().putParcelableArrayListExtra("selectedItems", arrayListOf<Parcelable>(Bundle(), missing)))
        val unknown = listOf("unknown_activity", "Unknown activity error, please fill an issue.")
        assertEquals(listOf(unknown, unknown, listOf("unknown_path", "Failed to retrieve path.")), replies)
    }

    @Test
    fun readAllPagesEmitsEachPageUntilOneHasNoToken() {
        // Pages are keyed by the token that fetches them. Null fetches the first page, whose next
        // token p2 fetches the second, and p3's page has no token, which ends the flow.
        val pages = mapOf(null to ReadRecordsPage("p2", listOf("a", "b")), "p2" to ReadRecordsPage("p3", listOf("c")), "p3" to ReadRecordsPage(null, listOf("d")))
        val asked = mutableListOf<ReadRequest>()
        val reader = object : RecordPageReader {
            override suspend fun readPage(request: ReadRequest) = pages.getValue(request.pageToken).also { asked.add(request) }
        }
        val first = ReadRequest(HealthDataType.STEPS, 0, 1000, listOf("com.example"), 2, null, true)
        assertEquals(listOf(listOf("a", "b"), listOf("c"), listOf("d")), runBlocking { HealthConnectCoroutine().readAllPages(first, reader).toList() })
        // Each later request copies the first one, with the previous page's token and firstPage
        // false.
        assertEquals(listOf(first, first.copy(pageToken = "p2", firstPage = false), first.copy(pageToken = "p3", firstPage = false)), asked)
    }
}
