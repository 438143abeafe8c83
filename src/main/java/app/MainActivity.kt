/*
 * Builds the media-store repositories on the activity's content resolver and shares them among the
 * view models, with search getting all three. It then shows album names as the whole screen.
 */
package app

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.repository.*
import app.viewmodel.*

class MainActivity : Activity() {

    lateinit var albumViewModel: AlbumViewModel
    lateinit var artistViewModel: ArtistViewModel
    lateinit var playlistViewModel: PlaylistViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    lateinit var songDetailViewModel: SongDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val albums = AlbumRepository(contentResolver)
        val artists = ArtistRepository(contentResolver)
        val music = MusicRepository(contentResolver)
        albumViewModel = AlbumViewModel(albums)
        artistViewModel = ArtistViewModel(artists)
        playlistViewModel = PlaylistViewModel(music)
        searchViewModel = SearchViewModel(music, albums, artists)
        favoriteViewModel = FavoriteViewModel(FavoriteRepository(this))
        songDetailViewModel = SongDetailViewModel()
        val albumNames = TextView(this)
        setContentView(albumNames)
        // update starts the load and returns LiveData that fills in later. Each list it delivers
        // replaces the text with one name per line, in the repository's order, as Folk, Pop, Rock
        // in the test.
        albumViewModel.update().observeForever { albumNames.text = it.joinToString("\n") { album -> album.name } }
    }
}
