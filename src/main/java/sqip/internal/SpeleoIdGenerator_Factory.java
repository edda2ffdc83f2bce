package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SpeleoIdGenerator_Factory implements Factory<SpeleoIdGenerator> {
  @Override
  public SpeleoIdGenerator get() {
    return newInstance();
  }

  public static SpeleoIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeleoIdGenerator newInstance() {
    return new SpeleoIdGenerator();
  }

  private static final class InstanceHolder {
    private static final SpeleoIdGenerator_Factory INSTANCE = new SpeleoIdGenerator_Factory();
  }
}
