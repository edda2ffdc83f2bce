package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SquareHeadersInterceptor_Factory implements Factory<SquareHeadersInterceptor> {
  private final Provider<String> deviceIdProvider;

  private final Provider<Locale> localeProvider;

  public SquareHeadersInterceptor_Factory(Provider<String> deviceIdProvider,
      Provider<Locale> localeProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public SquareHeadersInterceptor get() {
    return newInstance(deviceIdProvider.get(), localeProvider.get());
  }

  public static SquareHeadersInterceptor_Factory create(Provider<String> deviceIdProvider,
      Provider<Locale> localeProvider) {
    return new SquareHeadersInterceptor_Factory(deviceIdProvider, localeProvider);
  }

  public static SquareHeadersInterceptor newInstance(String deviceId, Locale locale) {
    return new SquareHeadersInterceptor(deviceId, locale);
  }
}
