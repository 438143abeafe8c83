/*
 * Loads the artist list on the IO dispatcher and stores it in the view model's artists LiveData.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistUpdateCoroutine(private val viewModel: ArtistViewModel) {

    suspend fun run() {
        viewModel.artists.value = withContext(Dispatchers.IO) {
            viewModel.repository.getArtists()
        }
    }
}
