/*
 * Loads playlists or playlist songs from the repository on the IO dispatcher and publishes them
 * through LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Playlist
import app.model.Song
import app.repository.MusicRepository
import app.viewmodel.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistViewModel(private val repository: MusicRepository) : ScopedViewModel(Dispatchers.Main) {

    private val playlistsData = MutableLiveData<List<Playlist>>()
    private val songsData = MutableLiveData<List<Song>>()

    /**
     * Each call starts a new load and returns the same LiveData, which holds the old list until
     * the new one arrives.
     */
    fun getSongs(id: Long): LiveData<List<Song>> {
        launch {
            // Setting value is allowed here because the coroutine is back on Dispatchers.Main
            // after withContext.
            songsData.value = withContext(Dispatchers.IO) { repository.getPlaylistSongs(id) }
        }

        return songsData
    }

    fun getPlaylists(): LiveData<List<Playlist>> {
        launch {
            playlistsData.value = withContext(Dispatchers.IO) { repository.getPlaylists() }
        }

        return playlistsData
    }

}
