/*
 * Supplies the device id String by passing the preferences to HttpModule.squareDeviceId.
 */
package sqip.internal;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier tells the device id apart from the other String bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class HttpModule_SquareDeviceIdFactory implements Factory<String> {
  /**
   * The id lives in these preferences, so clearing them makes the next call produce a different
   * id.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HttpModule_SquareDeviceIdFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    // The first call against empty preferences stores a new random UUID; later calls, even from a
    // new factory, read that stored value back.
    return squareDeviceId(sharedPreferencesProvider.get());
  }

  public static HttpModule_SquareDeviceIdFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HttpModule_SquareDeviceIdFactory(sharedPreferencesProvider);
  }

  public static String squareDeviceId(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.squareDeviceId(sharedPreferences));
  }
}
