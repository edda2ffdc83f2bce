/*
 * Supplies the Moshi instance from HttpModule through one shared factory.
 */
package sqip.internal;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpModule_MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return moshi();
  }

  public static HttpModule_MoshiFactory create() {
    // The factory is stateless, so the holder class creates a single instance on first use.
    return InstanceHolder.INSTANCE;
  }

  public static Moshi moshi() {
    // Each call builds a fresh Moshi; this factory does not cache, even though the Singleton scope
    // is recorded.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.moshi());
  }

  private static final class InstanceHolder {
    private static final HttpModule_MoshiFactory INSTANCE = new HttpModule_MoshiFactory();
  }
}
