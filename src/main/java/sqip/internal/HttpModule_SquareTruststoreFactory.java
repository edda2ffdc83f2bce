/*
 * Supplies the SquareTruststore built from the Application through HttpModule.
 */
package sqip.internal;

import android.app.Application;

import com.squareup.common.truststore.SquareTruststore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only recorded; this factory builds a new truststore on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_SquareTruststoreFactory implements Factory<SquareTruststore> {
  private final Provider<Application> applicationProvider;

  public HttpModule_SquareTruststoreFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SquareTruststore get() {
    // OkHttpClient takes this truststore's socket factory and trust manager, so the truststore
    // decides which server certificates the client accepts.
    return squareTruststore(applicationProvider.get());
  }

  public static HttpModule_SquareTruststoreFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_SquareTruststoreFactory(applicationProvider);
  }

  public static SquareTruststore squareTruststore(Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.squareTruststore(application));
  }
}
