/*
 * Builds RealSquareThreeDsClient objects from six dependencies: the ConnectErrorResponse JSON
 * adapter, the SquareThreeDsService, a NetworkMonitor, Android Resources, DeviceInfo and a String.
 * The constructor and create only store the providers. get resolves all of them at once and passes
 * the values to newInstance, which calls the client's constructor. Unlike the controller factory,
 * this one passes no dependency on as a provider, so the client receives fixed values chosen when
 * it is built.
 */
package sqip.internal.verification.server;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.models.ConnectErrorResponse;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RealSquareThreeDsClient_Factory implements Factory<RealSquareThreeDsClient> {
  private final Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider;

  private final Provider<SquareThreeDsService> squareThreeDsServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * This String is the value the component binds for the speleo id, and it is read once per get,
   * so each client keeps the string it was built with.
   */
  private final Provider<String> speleoIdProvider;

  public RealSquareThreeDsClient_Factory(
      Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<SquareThreeDsService> squareThreeDsServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<String> speleoIdProvider) {
    this.verificationErrorConverterProvider = verificationErrorConverterProvider;
    this.squareThreeDsServiceProvider = squareThreeDsServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.speleoIdProvider = speleoIdProvider;
  }

  @Override
  public RealSquareThreeDsClient get() {
    // The providers are read left to right in parameter order, so if an earlier provider throws,
    // the later ones are never asked.
    return newInstance(verificationErrorConverterProvider.get(), squareThreeDsServiceProvider.get(), networkMonitorProvider.get(), resourcesProvider.get(), deviceInfoProvider.get(), speleoIdProvider.get());
  }

  public static RealSquareThreeDsClient_Factory create(
      Provider<JsonAdapter<ConnectErrorResponse>> verificationErrorConverterProvider,
      Provider<SquareThreeDsService> squareThreeDsServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<String> speleoIdProvider) {
    return new RealSquareThreeDsClient_Factory(verificationErrorConverterProvider, squareThreeDsServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider, speleoIdProvider);
  }

  public static RealSquareThreeDsClient newInstance(
      JsonAdapter<ConnectErrorResponse> verificationErrorConverter,
      SquareThreeDsService squareThreeDsService,
      NetworkMonitor networkMonitor,
      Resources resources,
      DeviceInfo deviceInfo,
      String speleoId) {
    // Any change to the client's constructor signature has to be carried over here and also to
    // create, get and the fields.
    return new RealSquareThreeDsClient(verificationErrorConverter, squareThreeDsService, networkMonitor, resources, deviceInfo, speleoId);
  }
}
