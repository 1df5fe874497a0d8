package com.belvavex.clp_revamp.modules.common

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Description： filtering rapid input events within a specified time,to prevent multiple executions of the same operation in a short period of time
 */
class Debouncer(private val delay: Long, private val timeUnit: TimeUnit, private val dispatcher: CoroutineDispatcher = Dispatchers.Main) {
  private var job: Job? = null
  /**
   * Each call cancels the pending one, so only the last call in a burst runs. With a 300 ms delay
   * and calls at 0, 100 and 200 ms, the block runs once, at 500 ms.
   */
  fun execute(block: () -> Unit) {
    this.job?.cancel()
    this.job = GlobalScope.launch(dispatcher) {
      delay(timeUnit.toMillis(this@Debouncer.delay))
      // The block runs on the given dispatcher, which defaults to Main.
      if (isActive) block()
    }
  }
}
