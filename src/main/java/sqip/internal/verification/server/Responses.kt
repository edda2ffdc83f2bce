/*
 * Wraps values as the NetworkResponse that callbacks receive: a parsed response becomes Success
 * and an Error becomes Failure, with T taken from the callback's expected type.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult.Error
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse

internal typealias NetworkResponseCallback<T> = (SquareThreeDsClient.NetworkResponse<T>) -> Unit

internal fun <T : ResponseWithErrors> T.asNetworkResponse(): NetworkResponse.Success<T> =
  NetworkResponse.Success(this)

internal fun <T : ResponseWithErrors> Error.asNetworkResponse(): NetworkResponse.Failure<T> =
  NetworkResponse.Failure(this)
