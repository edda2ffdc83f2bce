/*
 * Builds the OkHttpClient from three providers: the truststore and the two interceptors, which
 * HttpModule adds in the order headers first, then gzip.
 */
package sqip.internal;

import com.squareup.common.truststore.SquareTruststore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The Singleton scope is recorded but not applied here; each get() resolves the three providers
 * and builds a new client.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the truststore whose socket factory and trust manager the client uses for TLS.
   */
  private final Provider<SquareTruststore> truststoreProvider;

  private final Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider;

  private final Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider;

  public HttpModule_OkHttpClientFactory(
      Provider<SquareTruststore> truststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    this.truststoreProvider = truststoreProvider;
    this.squareHeadersInterceptorProvider = squareHeadersInterceptorProvider;
    this.gzipRequestInterceptorProvider = gzipRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments keep the module's parameter order; the interceptor order inside the client comes
    // from HttpModule.okHttpClient, not from this call.
    return okHttpClient(truststoreProvider.get(), squareHeadersInterceptorProvider.get(), gzipRequestInterceptorProvider.get());
  }

  public static HttpModule_OkHttpClientFactory create(
      Provider<SquareTruststore> truststoreProvider,
      Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider) {
    return new HttpModule_OkHttpClientFactory(truststoreProvider, squareHeadersInterceptorProvider, gzipRequestInterceptorProvider);
  }

  /**
   * Static form for callers that already hold the three values.
   */
  public static OkHttpClient okHttpClient(
      SquareTruststore truststore,
      SquareHeadersInterceptor squareHeadersInterceptor,
      GzipRequestInterceptor gzipRequestInterceptor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.okHttpClient(truststore, squareHeadersInterceptor, gzipRequestInterceptor));
  }
}
