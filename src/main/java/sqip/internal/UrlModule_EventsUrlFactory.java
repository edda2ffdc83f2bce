package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class UrlModule_EventsUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return eventsUrl();
  }

  public static UrlModule_EventsUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String eventsUrl() {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.eventsUrl());
  }

  private static final class InstanceHolder {
    private static final UrlModule_EventsUrlFactory INSTANCE = new UrlModule_EventsUrlFactory();
  }
}
