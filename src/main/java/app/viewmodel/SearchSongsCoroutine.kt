/*
 * Runs the song search on the IO dispatcher and saves the list in the view model's shared result.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchSongsCoroutine(private val viewModel: SearchViewModel, private val query: String) {
    suspend operator fun invoke() {
        val songs = withContext(Dispatchers.IO) {
            viewModel.songRepository.search(query, 10).toList()
        }

        viewModel.result.songs = songs

        // Republishes the whole shared result, including lists from other searches.
        viewModel.searchResults.value = viewModel.result
    }
}
