/*
 * Lets one callback check any response type for API errors.
 */
package sqip.internal.verification.server

import sqip.internal.verification.models.ConnectError

internal interface ResponseWithErrors {
  val errors: List<ConnectError>?
}
