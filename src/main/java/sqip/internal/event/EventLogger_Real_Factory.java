package sqip.internal.event;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import sqip.internal.ApkInfo;

/**
 * The device id is the Named String. Each get() builds a new logger; one per component relies on
 * the singleton scope applied outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EventLogger_Real_Factory implements Factory<EventLogger.Real> {
  private final Provider<EventStreamService> eventStreamServiceProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ApkInfo> apkInfoProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<String> deviceIdProvider;

  public EventLogger_Real_Factory(Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider,
      Provider<Resources> resourcesProvider, Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider, Provider<String> deviceIdProvider) {
    this.eventStreamServiceProvider = eventStreamServiceProvider;
    this.executorProvider = executorProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
    this.resourcesProvider = resourcesProvider;
    this.apkInfoProvider = apkInfoProvider;
    this.localeProvider = localeProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public EventLogger.Real get() {
    return newInstance(eventStreamServiceProvider.get(), executorProvider.get(), jsonAdapterProvider.get(), resourcesProvider.get(), apkInfoProvider.get(), localeProvider.get(), deviceIdProvider.get());
  }

  public static EventLogger_Real_Factory create(
      Provider<EventStreamService> eventStreamServiceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<JsonAdapter<IapEventJsonData>> jsonAdapterProvider,
      Provider<Resources> resourcesProvider, Provider<ApkInfo> apkInfoProvider,
      Provider<Locale> localeProvider, Provider<String> deviceIdProvider) {
    return new EventLogger_Real_Factory(eventStreamServiceProvider, executorProvider, jsonAdapterProvider, resourcesProvider, apkInfoProvider, localeProvider, deviceIdProvider);
  }

  public static EventLogger.Real newInstance(EventStreamService eventStreamService,
      ExecutorService executor, JsonAdapter<IapEventJsonData> jsonAdapter, Resources resources,
      ApkInfo apkInfo, Locale locale, String deviceId) {
    return new EventLogger.Real(eventStreamService, executor, jsonAdapter, resources, apkInfo, locale, deviceId);
  }
}
