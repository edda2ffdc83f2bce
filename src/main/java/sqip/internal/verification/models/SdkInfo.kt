/*
 * Holds six SDK fields that Moshi's generated adapter reads and writes by property name, all
 * required and non-null.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SdkInfo(
    val device_data: String,
    val sdk_transaction_id: String,
    val sdk_app_id: String,
    val sdk_reference_number: String,
    val sdk_ephemeral_public_key: String,
    val sdk_max_timeout: Int
)
