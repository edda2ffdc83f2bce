/*
 * Holds four verification fields, all required and non-null, serialized by key name through
 * Moshi's generated adapter.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreeDsVerification(
    val status: ThreeDsVerificationStatus,
    val three_ds_server_transaction_id: String,
    val directory_server_id: String,
    val message_version: String
)
