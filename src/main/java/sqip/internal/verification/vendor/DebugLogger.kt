/*
 * Reports each challenge status callback by printing one line to standard output that names the
 * callback and, where an event is passed, the event's string form.
 */
package sqip.internal.verification.vendor

import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver

/** @suppress */
internal class DebugLogger : ChallengeStatusReceiver {

    override fun cancelled() {
        log("ChallengeStatusReceiver.cancelled")
    }

    override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) {
        log("ChallengeStatusReceiver.completed: $completionEvent")
    }

    override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) {
        log("ChallengeStatusReceiver.protocolError: $protocolErrorEvent")
    }

    override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) {
        log("ChallengeStatusReceiver.runtimeError: $runtimeErrorEvent")
    }

    override fun timedout() {
        log("ChallengeStatusReceiver.timedout")
    }

    /**
     * Every callback goes through this method, so changing where the output goes only needs a
     * change here.
     */
    private fun log(message: String) {
        println(message)
    }
}
