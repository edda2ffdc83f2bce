/*
 * Supplies VerifierEventLogger objects built from a general EventLogger and Android Resources.
 * get() resolves both providers and hands the values to newInstance, which calls the constructor.
 */
package sqip.internal.verification.vendor;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import sqip.internal.event.EventLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifierEventLogger_Factory implements Factory<VerifierEventLogger> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<Resources> resourcesProvider;

  public VerifierEventLogger_Factory(Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VerifierEventLogger get() {
    // Each call builds a new logger from the values the providers return at that moment.
    return newInstance(eventLoggerProvider.get(), resourcesProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public static VerifierEventLogger_Factory create(Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    return new VerifierEventLogger_Factory(eventLoggerProvider, resourcesProvider);
  }

  public static VerifierEventLogger newInstance(EventLogger eventLogger, Resources resources) {
    return new VerifierEventLogger(eventLogger, resources);
  }
}
