/*
 * Supplies the installer package name String by handing the Application to
 * HttpModule.installerPackageName.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded as Named so that this String binding stays apart from the device id and payment URL
 * bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class HttpModule_InstallerPackageNameFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public HttpModule_InstallerPackageNameFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return installerPackageName(applicationProvider.get());
  }

  public static HttpModule_InstallerPackageNameFactory create(
      Provider<Application> applicationProvider) {
    return new HttpModule_InstallerPackageNameFactory(applicationProvider);
  }

  public static String installerPackageName(Application application) {
    // The module maps a missing installer to an empty string, so this null check passes for apps
    // not installed through a store.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.installerPackageName(application));
  }
}
