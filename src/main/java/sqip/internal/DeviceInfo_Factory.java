/*
 * Creates DeviceInfo from four providers, resolving each one once per get() and passing the values
 * in constructor order.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

/**
 * The Named qualifier separates the installer package name from the device id, since both are
 * String bindings.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  /**
   * Holds the installerPackageName binding; it has the same type as deviceIdProvider, so swapping
   * the two would compile yet mix up their values.
   */
  private final Provider<String> installerPackageNameProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<String> deviceIdProvider;

  public DeviceInfo_Factory(
      Provider<String> installerPackageNameProvider,
      Provider<Locale> localeProvider,
      Provider<Application> applicationProvider,
      Provider<String> deviceIdProvider) {
    this.installerPackageNameProvider = installerPackageNameProvider;
    this.localeProvider = localeProvider;
    this.applicationProvider = applicationProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public DeviceInfo get() {
    // Each new DeviceInfo takes the locale that is current at this call; an existing instance
    // keeps its own.
    return newInstance(installerPackageNameProvider.get(), localeProvider.get(), applicationProvider.get(), deviceIdProvider.get());
  }

  public static DeviceInfo_Factory create(
      Provider<String> installerPackageNameProvider,
      Provider<Locale> localeProvider,
      Provider<Application> applicationProvider,
      Provider<String> deviceIdProvider) {
    return new DeviceInfo_Factory(installerPackageNameProvider, localeProvider, applicationProvider, deviceIdProvider);
  }

  /**
   * Argument order matches the DeviceInfo constructor.
   */
  public static DeviceInfo newInstance(
      String installerPackageName,
      Locale locale,
      Application application,
      String deviceId) {
    return new DeviceInfo(installerPackageName, locale, application, deviceId);
  }
}
