/*
 * Resets result to empty, then starts three searches, each given this view model and the query.
 * The returned searchResults gets a value per search, and in the test the third value holds all
 * three lists.
 */
package app.viewmodel

import androidx.lifecycle.*
import app.viewmodel.base.ScopedViewModel
import app.repository.*
import app.model.SearchResult
import kotlinx.coroutines.Dispatchers

class SearchViewModel(
    val songRepository: MusicRepository, val albumRepository: AlbumRepository, val artistRepository: ArtistRepository
) : ScopedViewModel(Dispatchers.Main) {

    var result = SearchResult()

    val searchResults = MutableLiveData<SearchResult>()

    fun search(query: String): LiveData<SearchResult> {
        result = SearchResult()
        launch { SearchSongsCoroutine(this@SearchViewModel, query)() }
        launch { SearchAlbumsCoroutine(this@SearchViewModel, query)() }
        launch { SearchArtistsCoroutine(this@SearchViewModel, query)() }
        return searchResults
    }
}
