/*
 * Supplies the private preferences file that HttpModule opens from the Application.
 */
package sqip.internal;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded, but this factory opens the preferences again on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public HttpModule_SharedPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // These preferences hold the device id, so the device id factory depends on this binding.
    return sharedPreferences(applicationProvider.get());
  }

  public static HttpModule_SharedPreferencesFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_SharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences sharedPreferences(Application application) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.sharedPreferences(application));
  }
}
