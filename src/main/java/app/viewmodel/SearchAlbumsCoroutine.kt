/*
 * Runs the album search on the IO dispatcher and stores the list in the view model's shared
 * result.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchAlbumsCoroutine(private val viewModel: SearchViewModel, private val query: String) {
    suspend operator fun invoke() {
        val albums = withContext(Dispatchers.IO) {
            viewModel.albumRepository.search(query, 10).toList()
        }

        viewModel.result.albums = albums

        // Republishes the whole result, including lists stored by other searches.
        viewModel.searchResults.value = viewModel.result
    }
}
