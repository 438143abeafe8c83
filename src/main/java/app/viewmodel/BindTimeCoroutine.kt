/*
 * Copies the controller's playback position into the view model's progress while its state is
 * "state_bound", and leaves the loop once the state is "state_canceled".
 */
package app.viewmodel

import kotlinx.coroutines.delay

internal class BindTimeCoroutine(private val viewModel: SongDetailViewModel) {
    suspend operator fun invoke() {
        delay(100)

        // Polls the playback position every 100 ms until the binding is canceled
        while (true) {
            // With no controller, the state is never read, so the loop cannot end.
            if (viewModel.mediaController.value != null) {
                val position = viewModel.mediaController.value?.playbackState!!.position

                if (viewModel.state == "state_bound") {
                    viewModel.updateProgress(position.toInt())
                }

                if (viewModel.state == "state_canceled") {
                    break
                }
            }

            delay(100)
        }
    }
}
