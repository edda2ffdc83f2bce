/*
 * Supplies the ConnectivityManager by passing the Application to HttpModule.connectivityManager.
 */
package sqip.internal;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; this factory does not cache, and each get() looks up
 * the system service again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public HttpModule_ConnectivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return connectivityManager(applicationProvider.get());
  }

  public static HttpModule_ConnectivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_ConnectivityManagerFactory(applicationProvider);
  }

  public static ConnectivityManager connectivityManager(Application application) {
    // A null from the module fails with NullPointerException; a service of another type would
    // already fail the cast inside the module.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.connectivityManager(application));
  }
}
