/*
 * Forwards each challenge status callback to every non-null receiver given to the constructor, in
 * argument order, so several listeners can observe one challenge.
 */
package sqip.internal.verification.vendor

import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver

/** @suppress */
internal class CompositeChallengeStatusReceiver(
    vararg receivers: ChallengeStatusReceiver?
) : ChallengeStatusReceiver {

    /**
     * Nulls are dropped once here, so the callbacks need no null checks; if all receivers were
     * null, each callback does nothing.
     */
    private val receivers = receivers.filterNotNull()

    override fun cancelled() = receivers.forEach { it.cancelled() }

    override fun completed(completionEvent: ChallengeStatusReceiver.CompletionEvent) =
        receivers.forEach { it.completed(completionEvent) }

    override fun protocolError(protocolErrorEvent: ChallengeStatusReceiver.ProtocolErrorEvent) =
        receivers.forEach { it.protocolError(protocolErrorEvent) }

    override fun runtimeError(runtimeErrorEvent: ChallengeStatusReceiver.RuntimeErrorEvent) =
        receivers.forEach { it.runtimeError(runtimeErrorEvent) }

    override fun timedout() = receivers.forEach { it.timedout() }
}
