/*
 * Global choice of server pair for the SDK, starting at PRODUCTION.
 */
package sqip.internal

/**
 * Which servers the SDK talks to.
 */
internal object NetworkMode {
  /**
   * Both URLs of every endpoint end in "/", which Retrofit requires of a base URL.
   */
  enum class Endpoint(val paymentUrl: String, val eventsUrl: String) {
    PRODUCTION("https://connect.squareup.com/", "https://api.squareup.com/"),
    STAGING("https://connect.squareupstaging.com/", "https://api.squareupstaging.com/"),
    SANDBOX("https://connect.squareupsandbox.com/", "https://api.squareupsandbox.com/")
  }

  var endpoint = Endpoint.PRODUCTION
}
