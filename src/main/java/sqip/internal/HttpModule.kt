/*
 * Dagger bindings for the networking stack: one Moshi, a truststore-backed OkHttpClient with
 * header and gzip interceptors, and a Retrofit on the Named payment URL. The module also provides
 * preferences, connectivity, locale and identifiers. The device id is kept in the preferences
 * file, and the client feeds into Retrofit, so changing either provider changes what every request
 * uses.
 */
package sqip.internal

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import com.squareup.common.truststore.SquareTruststore
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.util.Locale
import java.util.UUID
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal object HttpModule {
  /**
   * Renaming the file or the key loses the stored id, so the next component would make a new
   * device id.
   */
  private const val PREFERENCES_NAME = "sqip"
  private const val DEVICE_ID_KEY = "square_device_id"

  /**
   * The committed JSON adapters are found through their classes' @JsonClass annotation.
   */
  @Provides @Singleton fun moshi(): Moshi = Moshi.Builder().build()

  @Provides @Singleton fun squareTruststore(application: Application): SquareTruststore =
    SquareTruststore(application)

  @Provides @Singleton fun sharedPreferences(application: Application): SharedPreferences =
    application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

  /**
   * Made once, on first use, and kept in the preferences, so later components read the same id.
   */
  @Provides @Singleton @Named("squareDeviceId")
  fun squareDeviceId(sharedPreferences: SharedPreferences): String {
    // A stored id is returned unchanged; only an empty store reaches the UUID step.
    sharedPreferences.getString(DEVICE_ID_KEY, null)?.let { return it }
    val deviceId = UUID.randomUUID().toString()
    // apply() writes to disk in the background, but this SharedPreferences instance sees the new
    // value at once.
    sharedPreferences.edit().putString(DEVICE_ID_KEY, deviceId).apply()
    return deviceId
  }

  @Provides fun provideLocale(application: Application): Locale =
    application.resources.configuration.locales[0]

  /**
   * Application interceptors run in the order they are added, so the headers interceptor sees the
   * uncompressed request before gzip replaces the body.
   */
  @Provides @Singleton fun okHttpClient(
    truststore: SquareTruststore,
    squareHeadersInterceptor: SquareHeadersInterceptor,
    gzipRequestInterceptor: GzipRequestInterceptor
  ): OkHttpClient {
    return OkHttpClient.Builder()
        .sslSocketFactory(truststore.sslSocketFactory, truststore.trustManager)
        .addInterceptor(squareHeadersInterceptor)
        .addInterceptor(gzipRequestInterceptor)
        .build()
  }

  /**
   * Retrofit rejects a base URL whose path does not end in "/", so paymentUrl must keep its
   * trailing slash.
   */
  @Provides @Singleton fun retrofit(
    okHttpClient: OkHttpClient,
    moshi: Moshi,
    @Named("paymentUrl") paymentUrl: String
  ): Retrofit {
    return Retrofit.Builder()
        .baseUrl(paymentUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
  }

  @Provides @Singleton fun connectivityManager(application: Application): ConnectivityManager =
    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  /**
   * Empty when the app was not installed through a store, since the binding is a non-null String.
   */
  @Suppress("DEPRECATION")
  @Provides @Singleton @Named("installerPackageName")
  fun installerPackageName(application: Application): String =
    application.packageManager.getInstallerPackageName(application.packageName) ?: ""
}
