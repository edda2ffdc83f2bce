package sqip.internal.event;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Both the result and the events URL are Named, so this Retrofit is kept apart from the payments
 * one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EventModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> eventsUrlProvider;

  public EventModule_RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<String> eventsUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.eventsUrlProvider = eventsUrlProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(okHttpClientProvider.get(), moshiProvider.get(), eventsUrlProvider.get());
  }

  public static EventModule_RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<String> eventsUrlProvider) {
    return new EventModule_RetrofitFactory(okHttpClientProvider, moshiProvider, eventsUrlProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient, Moshi moshi, String eventsUrl) {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.retrofit(okHttpClient, moshi, eventsUrl));
  }
}
