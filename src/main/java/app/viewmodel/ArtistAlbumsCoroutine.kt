/*
 * Loads one artist's albums on the IO dispatcher and writes them into the view model's albums
 * LiveData.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistAlbumsCoroutine(private val viewModel: ArtistViewModel, private val artistId: Long) {

    suspend fun run() {
        viewModel.albums.value = withContext(Dispatchers.IO) {
            viewModel.repository.getAlbumsByArtist(artistId)
        }
    }
}
