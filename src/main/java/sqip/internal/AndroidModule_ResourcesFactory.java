/*
 * Supplies Resources by asking the application provider for the Application and reading its
 * resources through AndroidModule, failing on a null result.
 */
package sqip.internal;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() fetches the Application again and reads its resources anew.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ResourcesFactory implements Factory<Resources> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_ResourcesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return resources(applicationProvider.get());
  }

  public static AndroidModule_ResourcesFactory create(Provider<Application> applicationProvider) {
    return new AndroidModule_ResourcesFactory(applicationProvider);
  }

  public static Resources resources(Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.resources(application));
  }
}
