/*
 * Exposes favorites and favorite songs as LiveData filled by coroutines that query the repository
 * on the IO dispatcher, plus direct calls that delete favorites or check whether a song is a
 * favorite.
 */
package app.viewmodel

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.base.ScopedViewModel
import app.repository.FavoriteRepository
import app.model.Favorite
import app.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteViewModel(val repository: FavoriteRepository) : ScopedViewModel(Dispatchers.Main) {

    val favorites = MutableLiveData<List<Favorite>>()

    val songs = MutableLiveData<List<Song>>()

    fun getFavorites(): LiveData<List<Favorite>> {
        launch {
            favorites.value = withContext(Dispatchers.IO) {

                // A database or state error yields an empty list rather than failing the
                // coroutine, so observers then see no favorites.
                try {
                    repository.getFavorites()
                }
                catch(e: SQLiteException) {
                    listOf<Favorite>()
                }
                catch(e: IllegalStateException) {
                    listOf<Favorite>()
                }
            }
        }
        return favorites
    }

    fun songListFavorite(level: Long): LiveData<List<Song>> {
        launch {
            songs.value = withContext(Dispatchers.IO) {
                repository.getFavoriteSongs(level)
            }
        }
        return songs
    }

    /**
     * Unlike the loaders, these run at once on the caller's thread and return the repository's
     * result directly.
     */
    fun removeFavorite(favorite: Favorite) : Int {
        return repository.delete(favorite)
    }

    fun removeFavorites(songIds: LongArray) : Int {
        return repository.deleteAll(songIds)
    }

    fun isFavorite(songId: Long) : Boolean {
        return repository.isFavorite(songId)
    }
}
