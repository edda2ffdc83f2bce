/*
 * Builds SquareThreeDsVerifier objects from four providers: a 3-D Secure 2 service, a verifier
 * event logger, a Square 3DS network client and a delayed executor. The factory holds only these
 * provider references and no other state. get() asks each provider for a value and passes the four
 * results to newInstance. newInstance calls the constructor directly, so callers can use it when
 * they already have the dependencies.
 */
package sqip.internal.verification.vendor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import sqip.internal.DelayedExecutor;
import sqip.internal.verification.server.SquareThreeDsClient;
import sqip.internal.verification.threeds.ThreeDS2Service;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SquareThreeDsVerifier_Factory implements Factory<SquareThreeDsVerifier> {
  /**
   * The four provider fields are set once in the constructor and read on every get() call.
   */
  private final Provider<ThreeDS2Service> threeDs2ServiceProvider;

  private final Provider<VerifierEventLogger> eventLoggerProvider;

  private final Provider<SquareThreeDsClient> networkClientProvider;

  private final Provider<DelayedExecutor> delayedExecutorProvider;

  public SquareThreeDsVerifier_Factory(Provider<ThreeDS2Service> threeDs2ServiceProvider,
      Provider<VerifierEventLogger> eventLoggerProvider,
      Provider<SquareThreeDsClient> networkClientProvider,
      Provider<DelayedExecutor> delayedExecutorProvider) {
    this.threeDs2ServiceProvider = threeDs2ServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.networkClientProvider = networkClientProvider;
    this.delayedExecutorProvider = delayedExecutorProvider;
  }

  @Override
  public SquareThreeDsVerifier get() {
    // The providers are read in constructor-parameter order, and each get() makes a new verifier,
    // so nothing is cached at this level.
    return newInstance(threeDs2ServiceProvider.get(), eventLoggerProvider.get(), networkClientProvider.get(), delayedExecutorProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() runs.
   */
  public static SquareThreeDsVerifier_Factory create(
      Provider<ThreeDS2Service> threeDs2ServiceProvider,
      Provider<VerifierEventLogger> eventLoggerProvider,
      Provider<SquareThreeDsClient> networkClientProvider,
      Provider<DelayedExecutor> delayedExecutorProvider) {
    return new SquareThreeDsVerifier_Factory(threeDs2ServiceProvider, eventLoggerProvider, networkClientProvider, delayedExecutorProvider);
  }

  public static SquareThreeDsVerifier newInstance(ThreeDS2Service threeDs2Service,
      VerifierEventLogger eventLogger, SquareThreeDsClient networkClient,
      DelayedExecutor delayedExecutor) {
    return new SquareThreeDsVerifier(threeDs2Service, eventLogger, networkClient, delayedExecutor);
  }
}
