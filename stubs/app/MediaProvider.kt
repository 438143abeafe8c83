/*
 * Keeps audio rows in an in-memory SQLite database. Unlike Android's media provider, which changes
 * and removes rows, update and delete here do nothing and return 0.
 */
package app

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.DatabaseUtils.concatenateWhere
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/** Stand-in for Android's media provider, which Robolectric lacks: MediaStore's audio tables, in memory. */
class MediaProvider : ContentProvider() {

    private val db = SQLiteDatabase.create(null)

    override fun onCreate() = true.also {
        for (sql in listOf(
            "TABLE media(_id INTEGER PRIMARY KEY, title, album, album_id INTEGER, artist, artist_id INTEGER)",
            "TABLE playlists(_id INTEGER PRIMARY KEY, name)",
            "TABLE members(_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)",
            "VIEW albums AS SELECT album_id _id, album, artist_id FROM media GROUP BY album_id",
            "VIEW artists AS SELECT artist_id _id, artist FROM media GROUP BY artist_id",
            "VIEW playlist_songs AS SELECT * FROM members JOIN media ON audio_id = media._id"
        )) db.execSQL("CREATE $sql")
    }

    override fun query(uri: Uri, columns: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = uri.pathSegments.let {
        if (it.size < 5) db.query(it[2], columns, selection, args, null, null, sort)
        else db.query("playlist_songs", columns, concatenateWhere("playlist_id=?", selection), arrayOf(it[3]) + args.orEmpty(), null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?) = uri.pathSegments.let {
        if (it.size > 4) values!!.put("playlist_id", it[3])
        ContentUris.withAppendedId(uri, db.insert(if (it.size > 4) "members" else it[2], null, values))
    }

    override fun getType(uri: Uri) = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
