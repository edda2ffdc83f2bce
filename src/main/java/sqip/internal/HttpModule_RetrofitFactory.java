/*
 * Builds Retrofit from the OkHttpClient, the Moshi instance and the payment URL string, reading
 * each from its provider on every get().
 */
package sqip.internal;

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
 * The payment URL is the Named String binding this Retrofit is built on.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class HttpModule_RetrofitFactory implements Factory<Retrofit> {
  /**
   * The client supplies the truststore and the interceptors that every Retrofit call runs through.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Must give a URL ending in "/", or Retrofit's builder throws IllegalArgumentException.
   */
  private final Provider<String> paymentUrlProvider;

  public HttpModule_RetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.paymentUrlProvider = paymentUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The Singleton scope is only recorded; this call builds a new Retrofit each time.
    return retrofit(okHttpClientProvider.get(), moshiProvider.get(), paymentUrlProvider.get());
  }

  public static HttpModule_RetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> paymentUrlProvider) {
    return new HttpModule_RetrofitFactory(okHttpClientProvider, moshiProvider, paymentUrlProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient, Moshi moshi, String paymentUrl) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.retrofit(okHttpClient, moshi, paymentUrl));
  }
}
