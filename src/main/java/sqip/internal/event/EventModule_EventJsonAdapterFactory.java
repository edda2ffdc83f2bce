package sqip.internal.event;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EventModule_EventJsonAdapterFactory implements Factory<JsonAdapter<IapEventJsonData>> {
  private final Provider<Moshi> moshiProvider;

  public EventModule_EventJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<IapEventJsonData> get() {
    return eventJsonAdapter(moshiProvider.get());
  }

  public static EventModule_EventJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new EventModule_EventJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<IapEventJsonData> eventJsonAdapter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.eventJsonAdapter(moshi));
  }
}
