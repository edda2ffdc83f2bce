/*
 * Supplies the Locale by reading the first entry of the Application's configuration locale list
 * through HttpModule.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Unscoped, so each get() reads the locale the configuration has at that time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_ProvideLocaleFactory implements Factory<Locale> {
  /**
   * The Application is fetched on each get(), so a configuration change between calls is picked
   * up.
   */
  private final Provider<Application> applicationProvider;

  public HttpModule_ProvideLocaleFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Locale get() {
    return provideLocale(applicationProvider.get());
  }

  public static HttpModule_ProvideLocaleFactory create(Provider<Application> applicationProvider) {
    return new HttpModule_ProvideLocaleFactory(applicationProvider);
  }

  public static Locale provideLocale(Application application) {
    // A null locale from the module fails here with NullPointerException instead of reaching
    // DeviceInfo.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.provideLocale(application));
  }
}
