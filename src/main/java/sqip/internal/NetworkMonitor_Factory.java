package sqip.internal;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitor_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkMonitor get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkMonitor_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitor_Factory(connectivityManagerProvider);
  }

  public static NetworkMonitor newInstance(ConnectivityManager connectivityManager) {
    return new NetworkMonitor(connectivityManager);
  }
}
