/*
 * Each call launches a coroutine on the main dispatcher, handing it this view model. It then
 * returns one of two fixed LiveData holders at once, so loads for different artists share albums.
 */
package app.viewmodel

import androidx.lifecycle.*
import app.viewmodel.base.ScopedViewModel
import app.repository.ArtistRepository
import app.model.*
import kotlinx.coroutines.Dispatchers

class ArtistViewModel(val repository: ArtistRepository) : ScopedViewModel(Dispatchers.Main) {

    val artists = MutableLiveData<List<Artist>>()

    val albums = MutableLiveData<List<Album>>()

    fun update(): LiveData<List<Artist>> {
        launch { ArtistUpdateCoroutine(this@ArtistViewModel).run() }
        return artists
    }

    fun getAlbumsByArtist(artistId: Long): LiveData<List<Album>> {
        launch { ArtistAlbumsCoroutine(this@ArtistViewModel, artistId).run() }
        return albums
    }
}
