package sqip.internal

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Base URLs of the current [NetworkMode.endpoint]. When the system property `sqip.baseUrl` is set,
 * both URLs are its value instead.
 */
@Module
internal object UrlModule {
  private const val BASE_URL_PROPERTY = "sqip.baseUrl"

  @Provides @Singleton @Named("paymentUrl")
  fun paymentUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: NetworkMode.endpoint.paymentUrl

  @Provides @Singleton @Named("eventsUrl")
  fun eventsUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: NetworkMode.endpoint.eventsUrl
}
