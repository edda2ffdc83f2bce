/*
 * Declares the callbacks a challenge flow uses to report that it was cancelled, completed, timed
 * out, or hit a protocol or runtime error, and the event types that carry transaction IDs,
 * statuses and error details.
 */
package sqip.internal.verification.threeds.transaction.challenge

interface ChallengeStatusReceiver {

    fun cancelled()

    fun completed(completionEvent: CompletionEvent)

    fun protocolError(protocolErrorEvent: ProtocolErrorEvent)

    fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)

    fun timedout()

    data class CompletionEvent(
        val sdkTransactionId: String,
        val transactionStatus: String
    )

    data class ProtocolErrorEvent(
        val errorMessage: ErrorMessage,
        val sdkTransactionID: String
    ) {
        // Only errorDetails and errorMessageType may be null.
        data class ErrorMessage(
            val errorCode: String,
            val errorComponent: String,
            val errorDescription: String,
            val errorDetails: String?,
            val errorMessageType: String?,
            val messageVersionNumber: String
        )
    }

    /**
     * errorCode may be null, but errorMessage is required.
     */
    data class RuntimeErrorEvent(
        val errorCode: String?,
        val errorMessage: String
    )
}
