/*
 * Runs the activity under Robolectric against an in-memory media provider seeded with twelve
 * songs. It then checks each view model's LiveData, waiting on the main looper for values posted
 * by coroutines.
 */
package app

import android.content.ContentValues
import android.media.session.*
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.MediaStore.Audio.*
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.model.Favorite
import app.progressbar.attrs.CircularProgressBarStyleable
import app.progressbar.attrs.CircularProgressBarStyleable.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity

    private fun insert(uri: Uri, vararg values: Pair<String, Any>) = RuntimeEnvironment.getApplication().contentResolver
        .insert(uri, ContentValues().apply { values.forEach { put(it.first, "${it.second}") } })

    /** Runs the main looper until [times] values have arrived from IO. */
    private fun <T> LiveData<T>.await(times: Int = 1): T {
        var n = 0
        // observeForever calls back at once if a value is already set, so a value loaded before
        // this call counts toward times.
        observeForever { n++ }
        // Up to 400 rounds of a 5 ms sleep and a main-looper drain, about two seconds in all.
        // value!! throws if nothing arrived.
        repeat(400) { if (n < times) { Thread.sleep(5); shadowOf(getMainLooper()).idle() } }
        return value!!
    }

    @Before
    fun start() {
        // Registers MediaProvider under the media authority so MediaStore audio URIs resolve to
        // it.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Song i is in album i % 3: Rock by artist 0, Bob; Pop and Folk by artist 1, Joe.
        for (i in 1..12) insert(Media.EXTERNAL_CONTENT_URI, "title" to "Song $i", "album_id" to i % 3,
            "album" to listOf("Rock", "Pop", "Folk")[i % 3], "artist_id" to minOf(i % 3, 1), "artist" to listOf("Bob", "Joe")[minOf(i % 3, 1)])
        activity = Robolectric.setupActivity(MainActivity::class.java)
    }

    @Test
    fun showsAlbumNames() {
        activity.albumViewModel.albums.await()
        // onCreate already began the load; names arrive sorted, one per line.
        assertEquals("Folk\nPop\nRock", (shadowOf(activity).contentView as TextView).text.toString())
    }

    @Test
    fun progressBarAttributesAtTheirIndex() {
        fun attr(name: String) = activity.resources.getIdentifier(name, "attr", activity.packageName)
        val set = Robolectric.buildAttributeSet().addAttribute(attr("progress"), "42").build()
        assertEquals(42f, activity.obtainStyledAttributes(set, CircularProgressBar).getFloat(CircularProgressBar_progress, 0f))
        // Every Int field is an index into the CircularProgressBar array. Its name after the first
        // underscore, as progress from CircularProgressBar_progress, must name the attribute
        // stored at that index.
        for (field in CircularProgressBarStyleable::class.java.fields) if (field.type == Int::class.java)
            assertEquals(field.name, attr(field.name.substringAfter('_')), CircularProgressBar[field.getInt(null)])
    }

    @Test
    fun albumSongs() = assertEquals(listOf(3L, 6, 9, 12), activity.albumViewModel.getSongsByAlbum(0).await().map { it.id })

    @Test
    fun artists() = with(activity.artistViewModel) {
        assertEquals(listOf("Bob", "Joe"), update().await().map { it.name })
        assertEquals(listOf("Folk", "Pop"), getAlbumsByArtist(1).await().map { it.name })
    }

    @Test
    fun playlists() = with(activity.playlistViewModel) {
        for (name in listOf("Road", "Work")) insert(Playlists.EXTERNAL_CONTENT_URI, "name" to name)
        // Triples are playlist, song and order. Playlist 1 gets song 2 at 1, song 5 at 2 and song
        // 7 at 3; playlist 2 gets song 4.
        for ((list, song, order) in listOf(1, 5, 2, 1, 2, 1, 1, 7, 3, 2, 4, 0).chunked(3))
            insert(Playlists.Members.getContentUri("external", list.toLong()), "audio_id" to song, "play_order" to order)
        assertEquals(listOf("Road", "Work"), getPlaylists().await().map { it.name })
        assertEquals(listOf(2L, 5, 7), getSongs(1).await().map { it.id })
    }

    @Test
    fun searchUpToTenEach() = with(activity.searchViewModel.search("o").await(3)) {
        assertEquals(10, songs.size)
        assertEquals(listOf("Folk", "Pop", "Rock"), albums.map { it.name })
        assertEquals(listOf("Bob", "Joe"), artists.map { it.name })
    }

    @Test
    fun favorites() = with(activity.favoriteViewModel) {
        repository.writableDatabase.execSQL("INSERT INTO favorites VALUES (?, ?), (?, ?), (?, ?)", arrayOf(1, 1, 2, 2, 3, 1))
        assertEquals(listOf(Favorite(1, 1), Favorite(2, 2), Favorite(3, 1)), getFavorites().await())
        assertEquals(listOf(1L, 3), songListFavorite(1).await().map { it.id })
        assertTrue(isFavorite(1))
        assertEquals(1, removeFavorite(Favorite(1, 1)))
        assertFalse(isFavorite(1))
        // Song 1 is already gone, so 2 and 3 are removed and 4 is absent: 1 + 1 + 0.
        assertEquals(2, removeFavorites(longArrayOf(2, 3, 4)))
    }

    @Test
    fun favoritesOnDatabaseError() = with(activity.favoriteViewModel) {
        repository.writableDatabase.execSQL("DROP TABLE favorites")
        // With the table gone the query fails, and the view model is expected to give an empty
        // list rather than throw.
        assertEquals(listOf<Favorite>(), getFavorites().await())
    }

    @Test
    fun progressUntilCanceled() = with(activity.songDetailViewModel) {
        val controller = MediaController(activity, MediaSession(activity, "test").sessionToken)
        fun playAt(position: Long) {
            shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, position, 1f).build())
            // Advances the main looper 300 ms of fake time so timed main-thread work runs and can
            // read the new position.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        mediaController.value = controller
        bind()
        playAt(5000)
        assertEquals(5000, progress.value)
        cancel()
        playAt(9000)
        assertEquals(5000, progress.value)
    }
}
