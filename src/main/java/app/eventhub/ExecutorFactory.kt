/*
 * Builds a new single-thread executor each time it is invoked. Which kind it builds depends on
 * which of the two shared instances is called.
 */
package app.eventhub

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorFactory private constructor(value: Int) :
    () -> ExecutorService {

    private val kind: Int = value

    companion object {
        val singleThreadExecutor = ExecutorFactory(0)
        val scheduledExecutor = ExecutorFactory(1)
    }

    override fun invoke(): ExecutorService {

        // Kind 0 gives a plain executor. Any other kind, here 1, gives a scheduled executor.
        return when(kind) {
            0 -> Executors.newSingleThreadExecutor()
            else -> Executors.newSingleThreadScheduledExecutor()
        }

    }
}
