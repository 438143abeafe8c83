package app

import android.content.ContentValues
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.MediaStore.Audio.Media
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.progressbar.attrs.CircularProgressBarStyleable
import app.progressbar.attrs.CircularProgressBarStyleable.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity

    private fun insert(uri: Uri, vararg values: Pair<String, Any>) = RuntimeEnvironment.getApplication().contentResolver
        .insert(uri, ContentValues().apply { values.forEach { put(it.first, "${it.second}") } })

    /** Runs the main looper until [times] values have arrived from IO. */
    private fun <T> LiveData<T>.await(times: Int = 1): T {
        var n = 0
        observeForever { n++ }
        repeat(400) { if (n < times) { Thread.sleep(5); shadowOf(getMainLooper()).idle() } }
        return value!!
    }

    @Before
    fun start() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Song i is in album i % 3: Rock by artist 0, Bob; Pop and Folk by artist 1, Joe.
        for (i in 1..12) insert(Media.EXTERNAL_CONTENT_URI, "title" to "Song $i", "album_id" to i % 3,
            "album" to listOf("Rock", "Pop", "Folk")[i % 3], "artist_id" to minOf(i % 3, 1), "artist" to listOf("Bob", "Joe")[minOf(i % 3, 1)])
        activity = Robolectric.setupActivity(MainActivity::class.java)
    }

    @Test
    fun showsAlbumNames() {
        activity.albumViewModel.albums.await()
        assertEquals("Folk\nPop\nRock", (shadowOf(activity).contentView as TextView).text.toString())
    }

    @Test
    fun progressBarAttributesAtTheirIndex() {
        fun attr(name: String) = activity.resources.getIdentifier(name, "attr", activity.packageName)
        val set = Robolectric.buildAttributeSet().addAttribute(attr("progress"), "42").build()
        assertEquals(42f, activity.obtainStyledAttributes(set, CircularProgressBar).getFloat(CircularProgressBar_progress, 0f))
        for (field in CircularProgressBarStyleable::class.java.fields) if (field.type == Int::class.java)
            assertEquals(field.name, attr(field.name.substringAfter('_')), CircularProgressBar[field.getInt(null)])
    }
}
