package sqip.internal

import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device id and the user's language to every request.
 */
internal class SquareHeadersInterceptor @Inject constructor(
  @Named("squareDeviceId") private val deviceId: String,
  private val locale: Locale
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
        .newBuilder()
        .header(DEVICE_ID_HEADER, deviceId)
        .header(ACCEPT_LANGUAGE_HEADER, locale.toLanguageTag())
        .build()
    return chain.proceed(request)
  }

  private companion object {
    const val DEVICE_ID_HEADER = "X-Device-Id"
    const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
  }
}
