/*
 * Runs ExampleActivity under Robolectric against a local PaymentsServer whose URL is put into the
 * sqip.baseUrl property first. It then builds BuyerVerificationActivity from the intent the
 * example started and idles until that screen finishes. It delivers the screen's result code and
 * intent back to the example, then waits for event batches on the server and prints them.
 */
package sqip.example

import android.os.Looper.getMainLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.internal.verification.BuyerVerificationActivity
import stubs.server.PaymentsServer

/**
 * Hosts the example under Robolectric against the server stand-in, doing what Android does between
 * the two activities, then prints the events that the stand-in received.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
  @Test fun run() {
    val server = PaymentsServer()
    System.setProperty("sqip.baseUrl", server.start())
    try {
      val example = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
      val started = shadowOf(example).nextStartedActivityForResult
      val screen = Robolectric.buildActivity(BuyerVerificationActivity::class.java, started.intent).setup()
      runUntil { screen.get().isFinishing }
      shadowOf(example).receiveResult(
        started.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent
      )
      screen.destroy()
      runUntil { server.eventBatches().isNotEmpty() }
      server.eventBatches().forEach { println("Events: $it") }
    } finally {
      server.shutdown()
    }
  }

  /**
   * Idles the main looper every 20 ms until done() holds or 10 seconds pass; a timeout returns
   * without failing, so later steps see whatever state was reached.
   */
  private fun runUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
      shadowOf(getMainLooper()).idle()
      Thread.sleep(20)
    }
  }
}
