package sqip.internal

import android.os.Handler
import javax.inject.Inject
import kotlin.math.max

/**
 * Executor implementation that runs code using [Handler.postDelayed].
 */
internal class MainThreadDelayedExecutor @Inject constructor(
  private val handler: Handler,
  private val now: () -> Long
) : DelayedExecutor {
  override fun execute(at: Long, action: () -> Unit) {
    // A time already past gives a negative delay; clamping to zero runs it promptly.
    val untilActionMillis = max(at - now(), 0L)
    handler.postDelayed({ action() }, untilActionMillis)
  }
}
