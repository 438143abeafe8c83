/*
 * SupervisorJob stops one failed coroutine from cancelling its siblings. After onCleared the scope
 * is cancelled, so later launches are cancelled at once.
 */
package app.viewmodel.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.*
import kotlin.coroutines.CoroutineContext

/** A ViewModel whose coroutines run in the given context and are cancelled when it is cleared. */
abstract class ScopedViewModel(context: CoroutineContext) : ViewModel() {

    private val scope = CoroutineScope(context + SupervisorJob())

    fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

    override fun onCleared() = scope.cancel()
}
