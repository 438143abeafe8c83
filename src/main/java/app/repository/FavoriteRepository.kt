/*
 * Keeps favourite marks in its own SQLite database and finds their songs by asking the media store
 * for the stored ids.
 */
package app.repository

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.*
import android.provider.MediaStore.Audio.Media
import app.model.Favorite

/** Favourite songs, a row per song id with its level, in the app's own database. */
class FavoriteRepository(private val context: Context) : SQLiteOpenHelper(context, "favorites.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE favorites(song_id INTEGER PRIMARY KEY, level INTEGER)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getFavorites() = readableDatabase.query("favorites", null, null, null, null, null, null).rows { Favorite(it.getLong(0), it.getLong(1)) }

    /**
     * Ids become strings with one placeholder each: favourites (1,1), (2,2) and (3,1) at level 1
     * give "_id IN (?, ?)" with args 1 and 3.
     */
    fun getFavoriteSongs(level: Long) = getFavorites().filter { it.level == level }.map { "${it.songId}" }
        .let { ids -> context.contentResolver.songs("${Media._ID} IN (${ids.joinToString { "?" }})", ids.toTypedArray()) }

    fun delete(favorite: Favorite) = deleteAll(longArrayOf(favorite.songId))

    /**
     * Deletes one id per call and sums the rows removed, so absent ids add 0: [2, 3, 4] with 2 and
     * 3 stored gives 2.
     */
    fun deleteAll(songIds: LongArray) = songIds.sumOf { writableDatabase.delete("favorites", "song_id=?", arrayOf("$it")) }

    fun isFavorite(songId: Long) = DatabaseUtils.queryNumEntries(readableDatabase, "favorites", "song_id=?", arrayOf("$songId")) > 0
}
