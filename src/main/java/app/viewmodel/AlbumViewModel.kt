/*
 * Fetches albums, and the songs of one album, from the repository off the main thread inside
 * launched coroutines, then stores each result in a LiveData that callers keep observing.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.base.ScopedViewModel
import app.repository.AlbumRepository
import app.model.Album
import app.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumViewModel(val repository: AlbumRepository) : ScopedViewModel(Dispatchers.Main) {

    val albums = MutableLiveData<List<Album>>()

    val songs = MutableLiveData<List<Song>>()

    fun update(): LiveData<List<Album>> {
        launch {
            albums.value = withContext(Dispatchers.IO) {
                repository.getAlbums()
            }
        }
        return albums
    }

    fun getSongsByAlbum(albumId: Long): LiveData<List<Song>> {
        // The caller gets songs at once, still holding any earlier album's list until this load
        // replaces it.
        launch {
            songs.value = withContext(Dispatchers.IO) {
                repository.getSongsByAlbum(albumId)
            }
        }
        return songs
    }
}
