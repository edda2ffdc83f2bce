/*
 * Dagger wiring for buyer verification, pulling in the Android, HTTP, Netcetera and URL modules
 * and the nested binds module. It shares one Moshi adapter for ConnectErrorResponse and one
 * Retrofit-built SquareThreeDsService across the graph, and it routes SquareThreeDsClient requests
 * to RealSquareThreeDsClient. The speleoId string and the delayed executor are unscoped, so they
 * are produced again for each injection.
 */
package sqip.internal.verification

import android.os.Handler
import android.os.Looper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import sqip.internal.AndroidModule
import sqip.internal.DelayedExecutor
import sqip.internal.HttpModule
import sqip.internal.MainThreadDelayedExecutor
import sqip.internal.SpeleoIdGenerator
import sqip.internal.UrlModule
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.RealSquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsService
import sqip.internal.verification.vendor.netcetera.NetceteraModule

@Module(
  includes = [
    AndroidModule::class,
    BuyerVerificationModule.BindsModule::class,
    HttpModule::class,
    NetceteraModule::class,
    UrlModule::class
  ]
)
internal object BuyerVerificationModule {
  @Provides @Singleton fun createErrorResponseAdapter(moshi: Moshi): JsonAdapter<ConnectErrorResponse> =
    moshi.adapter<ConnectErrorResponse>()

  @Provides @Singleton fun squareThreeDsService(retrofit: Retrofit): SquareThreeDsService {
    return retrofit.create(SquareThreeDsService::class.java)
  }

  @Module
  internal interface BindsModule {
    @Binds fun squareThreeDsClient(client: RealSquareThreeDsClient): SquareThreeDsClient
  }

  /**
   * Because there is no scope, each injection of the named string calls generator.next() again
   * rather than reusing an earlier value.
   */
  @Provides @Named("speleoId") fun provideSpeleoId(generator: SpeleoIdGenerator): String {
    return generator.next()
  }

  /**
   * Each request gets a new executor whose Handler is bound to the main looper, with now reading
   * wall-clock milliseconds.
   */
  @Provides fun delayedExecutor(): DelayedExecutor {
    val mainThreadHandler = Handler(Looper.getMainLooper())
    return MainThreadDelayedExecutor(handler = mainThreadHandler, now = { System.currentTimeMillis() })
  }
}
