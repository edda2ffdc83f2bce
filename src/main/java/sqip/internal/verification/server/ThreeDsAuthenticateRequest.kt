/*
 * Carries a client id, token and SDK info, serialized by a Moshi-generated JSON adapter.
 */
package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.SdkInfo

@JsonClass(generateAdapter = true)
internal data class ThreeDsAuthenticateRequest(
    val client_id: String,
    val token: String,
    val sdk_info: SdkInfo
)
