/*
 * Builds BuyerVerificationController objects for Dagger from four dependencies: the 3DS client,
 * the verifier, the event logger and Android Resources. get resolves the client, the logger and
 * the resources at once, but passes the verifier on as a provider, so the controller can obtain
 * Verifier values later or more than once. create only wraps the four providers, and newInstance
 * calls the constructor with these arguments.
 */
package sqip.internal.verification;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import sqip.internal.event.EventLogger;
import sqip.internal.verification.server.SquareThreeDsClient;
import sqip.internal.verification.vendor.Verifier;

/**
 * The Singleton scope name is only recorded as metadata, and this factory still builds a new
 * controller on every get, so any single-instance behaviour comes from whatever wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BuyerVerificationController_Factory implements Factory<BuyerVerificationController> {
  private final Provider<SquareThreeDsClient> squareThreeDsClientProvider;

  private final Provider<Verifier> verifierProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<Resources> resourcesProvider;

  public BuyerVerificationController_Factory(
      Provider<SquareThreeDsClient> squareThreeDsClientProvider,
      Provider<Verifier> verifierProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    this.squareThreeDsClientProvider = squareThreeDsClientProvider;
    this.verifierProvider = verifierProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BuyerVerificationController get() {
    // The argument order must match newInstance: client, verifier provider, logger, resources.
    return newInstance(squareThreeDsClientProvider.get(), verifierProvider, eventLoggerProvider.get(), resourcesProvider.get());
  }

  public static BuyerVerificationController_Factory create(
      Provider<SquareThreeDsClient> squareThreeDsClientProvider,
      Provider<Verifier> verifierProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Resources> resourcesProvider) {
    return new BuyerVerificationController_Factory(squareThreeDsClientProvider, verifierProvider, eventLoggerProvider, resourcesProvider);
  }

  public static BuyerVerificationController newInstance(SquareThreeDsClient squareThreeDsClient,
      Provider<Verifier> verifierProvider, EventLogger eventLogger, Resources resources) {
    return new BuyerVerificationController(squareThreeDsClient, verifierProvider, eventLogger, resources);
  }
}
