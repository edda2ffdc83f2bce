package sqip.internal.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Takes the Named events Retrofit. One service per component relies on the singleton scope applied
 * outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EventModule_EventStreamServiceFactory implements Factory<EventStreamService> {
  private final Provider<Retrofit> retrofitProvider;

  public EventModule_EventStreamServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventStreamService get() {
    return eventStreamService(retrofitProvider.get());
  }

  public static EventModule_EventStreamServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new EventModule_EventStreamServiceFactory(retrofitProvider);
  }

  public static EventStreamService eventStreamService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventStreamService(retrofit));
  }
}
