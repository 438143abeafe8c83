/*
 * Immutable rows from the media store and the favourites table, plus SearchResult, whose three
 * lists start empty and can each be replaced.
 */
package app.model

data class Song(val id: Long, val title: String)

data class Album(val id: Long, val name: String)

data class Artist(val id: Long, val name: String)

data class Playlist(val id: Long, val name: String)

data class Favorite(val songId: Long, val level: Long)

class SearchResult(var songs: List<Song> = listOf(), var albums: List<Album> = listOf(), var artists: List<Artist> = listOf())
