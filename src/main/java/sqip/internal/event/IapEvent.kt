package sqip.internal.event

/**
 * An analytics event. [name] identifies the event and [values] holds its fields, keyed by the
 * names they get in the uploaded JSON.
 */
internal sealed class IapEvent(val name: String, vararg values: Pair<String, Any?>) {
  val values: Map<String, Any?> = mapOf(*values)

  sealed class CardEntry(name: String) : IapEvent(name) {
    object ConfigurationChange : CardEntry("card_entry_configuration_change")
  }

  sealed class BuyerVerification(name: String, vararg values: Pair<String, Any?>) : IapEvent(name, *values) {
    /**
     * amount is -1 and currencyCode null when the action carries no money.
     */
    data class BuyerVerificationStarted(
      val verificationType: String,
      val amount: Int,
      val currencyCode: String?,
      val locationId: String?,
      val missingContactFields: String?
    ) : BuyerVerification(
      "buyer_verification_started",
      "verification_type" to verificationType,
      "amount" to amount,
      "currency_code" to currencyCode,
      "location_id" to locationId,
      "missing_contact_fields" to missingContactFields
    )

    data class BuyerVerificationChallengePending(
      val challengesCompleted: Int,
      val totalChallenges: Int
    ) : BuyerVerification(
      "buyer_verification_challenge_pending",
      "challenges_completed" to challengesCompleted,
      "total_challenges" to totalChallenges
    )

    /**
     * duration is in milliseconds, as in every event below that has one.
     */
    data class BuyerVerificationError(
      val code: String,
      val message: String,
      val duration: Long
    ) : BuyerVerification(
      "buyer_verification_error", "code" to code, "message" to message, "duration" to duration
    )

    data class BuyerVerificationCancel(val duration: Long) :
      BuyerVerification("buyer_verification_cancel", "duration" to duration)

    data class BuyerVerificationSuccess(
      val challengeTriggered: Boolean,
      val duration: Long
    ) : BuyerVerification(
      "buyer_verification_success", "challenge_triggered" to challengeTriggered, "duration" to duration
    )

    data class ThreeDSAuthenticationRequestCompleted(
      val transStatus: String,
      val challengeType: String,
      val verificationToken: String,
      val serverTransactionId: String
    ) : BuyerVerification(
      "three_ds_authentication_request_completed",
      *threeDsValues(transStatus, challengeType, verificationToken, serverTransactionId)
    )

    data class ThreeDSChallengeCompleted(
      val transStatus: String,
      val challengeType: String,
      val verificationToken: String,
      val serverTransactionId: String
    ) : BuyerVerification(
      "three_ds_challenge_completed",
      *threeDsValues(transStatus, challengeType, verificationToken, serverTransactionId)
    )

    data class ThreeDSError(
      val errorCode: String,
      val errorDescription: String,
      val duration: Long,
      val verificationToken: String
    ) : BuyerVerification(
      "three_ds_error",
      "error_code" to errorCode,
      "error_description" to errorDescription,
      "duration" to duration,
      "verification_token" to verificationToken
    )

    data class ThreeDSSecurityWarning(
      val warningId: String,
      val warningMessage: String,
      val warningSeverity: String
    ) : BuyerVerification(
      "three_ds_security_warning",
      "warning_id" to warningId,
      "warning_message" to warningMessage,
      "warning_severity" to warningSeverity
    )
  }
}

private fun threeDsValues(
  transStatus: String,
  challengeType: String,
  verificationToken: String,
  serverTransactionId: String
) = arrayOf(
  "trans_status" to transStatus,
  "challenge_type" to challengeType,
  "verification_token" to verificationToken,
  "server_transaction_id" to serverTransactionId
)
