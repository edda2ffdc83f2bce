/*
 * Builds ApkInfo from the Application provider.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApkInfo_Factory implements Factory<ApkInfo> {
  private final Provider<Application> applicationProvider;

  public ApkInfo_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApkInfo get() {
    // Makes a new ApkInfo on every call, and each one queries the package manager again in its
    // constructor.
    return newInstance(applicationProvider.get());
  }

  public static ApkInfo_Factory create(Provider<Application> applicationProvider) {
    return new ApkInfo_Factory(applicationProvider);
  }

  public static ApkInfo newInstance(Application application) {
    // Lets callers that already hold an Application build ApkInfo without a provider.
    return new ApkInfo(application);
  }
}
