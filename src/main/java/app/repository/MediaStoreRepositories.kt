/*
 * Reads songs, albums, artists and playlists from the media store through a few query helpers that
 * all end in rows, which turns each cursor into a list of models. Albums, artists and playlists
 * come sorted by name, and playlist songs by play order. Other song lists keep whatever order the
 * provider gives. Search does a substring LIKE and keeps the first limit matches.
 */
package app.repository

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore.Audio.*
import app.model.*

/** Maps each row, its columns in the order asked for, and closes the cursor. */
internal fun <T> Cursor?.rows(row: (Cursor) -> T) = this?.use { generateSequence { if (it.moveToNext()) row(it) else null }.toList() }.orEmpty()

/**
 * The id column is a parameter because a playlist member holds the song's id in AUDIO_ID, while
 * its own _ID is the member row.
 */
internal fun ContentResolver.songs(
    selection: String?, args: Array<String>?, sort: String? = null, uri: Uri = Media.EXTERNAL_CONTENT_URI, id: String = Media._ID
) = query(uri, arrayOf(id, Media.TITLE), selection, args, sort).rows { Song(it.getLong(0), it.getString(1)) }

private fun ContentResolver.albums(selection: String?, args: Array<String>?) =
    query(Albums.EXTERNAL_CONTENT_URI, arrayOf(Albums._ID, Albums.ALBUM), selection, args, Albums.ALBUM).rows { Album(it.getLong(0), it.getString(1)) }

private fun ContentResolver.artists(selection: String?, args: Array<String>?) =
    query(Artists.EXTERNAL_CONTENT_URI, arrayOf(Artists._ID, Artists.ARTIST), selection, args, Artists.ARTIST).rows { Artist(it.getLong(0), it.getString(1)) }

class AlbumRepository(private val resolver: ContentResolver) {

    fun getAlbums() = resolver.albums(null, null)

    fun getSongsByAlbum(albumId: Long) = resolver.songs("${Media.ALBUM_ID}=?", arrayOf("$albumId"))

    /**
     * LIKE with % on both sides matches anywhere in the name, and a % or _ inside the query also
     * acts as a wildcard. All matches are read before take trims them.
     */
    fun search(query: String, limit: Int) = resolver.albums("${Albums.ALBUM} LIKE ?", arrayOf("%$query%")).take(limit)
}

class ArtistRepository(private val resolver: ContentResolver) {

    fun getArtists() = resolver.artists(null, null)

    fun getAlbumsByArtist(artistId: Long) = resolver.albums("${Albums.ARTIST_ID}=?", arrayOf("$artistId"))

    fun search(query: String, limit: Int) = resolver.artists("${Artists.ARTIST} LIKE ?", arrayOf("%$query%")).take(limit)
}

class MusicRepository(private val resolver: ContentResolver) {

    fun getPlaylists() = resolver.query(Playlists.EXTERNAL_CONTENT_URI, arrayOf(Playlists._ID, Playlists.NAME), null, null, Playlists.NAME)
        .rows { Playlist(it.getLong(0), it.getString(1)) }

    fun getPlaylistSongs(id: Long) =
        resolver.songs(null, null, Playlists.Members.PLAY_ORDER, Playlists.Members.getContentUri("external", id), Playlists.Members.AUDIO_ID)

    fun search(query: String, limit: Int) = resolver.songs("${Media.TITLE} LIKE ?", arrayOf("%$query%")).take(limit)
}
