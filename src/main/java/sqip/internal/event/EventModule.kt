package sqip.internal.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import sqip.internal.HttpModule

@Module
internal object EventModule {
  /**
   * Qualified so it is never mistaken for the payments Retrofit. It shares that one's client and
   * Moshi but targets the events URL.
   */
  @Provides @Singleton @Named("eventsRetrofit") fun retrofit(
    okHttpClient: OkHttpClient,
    moshi: Moshi,
    @Named("eventsUrl") eventsUrl: String
  ): Retrofit = HttpModule.retrofit(okHttpClient, moshi, eventsUrl)

  @Provides @Singleton fun eventStreamService(
    @Named("eventsRetrofit") retrofit: Retrofit
  ): EventStreamService {
    return retrofit.create(EventStreamService::class.java)
  }

  @Provides @Singleton fun eventsUploadExecutor(): ExecutorService =
    Executors.newSingleThreadExecutor()

  @Provides @Singleton fun eventJsonAdapter(moshi: Moshi): JsonAdapter<IapEventJsonData> =
    moshi.adapter(IapEventJsonData::class.java)
}
