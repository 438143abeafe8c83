/*
 * Tracks playback position for a song screen. bind marks the state bound and starts a timing
 * coroutine, and cancel marks it canceled. The test shows progress following the controller only
 * while bound.
 */
package app.viewmodel

import android.media.session.MediaController
import androidx.lifecycle.MutableLiveData
import app.viewmodel.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers

class SongDetailViewModel : ScopedViewModel(Dispatchers.Main) {

    /** Set by whoever holds the playing session. */
    val mediaController = MutableLiveData<MediaController>()

    var state = "state_canceled"

    val progress = MutableLiveData<Int>()

    fun updateProgress(position: Int) {
        progress.value = position
    }

    fun bind() {
        state = "state_bound"
        launch { BindTimeCoroutine(this@SongDetailViewModel)() }
    }

    fun cancel() {
        state = "state_canceled"
    }
}
