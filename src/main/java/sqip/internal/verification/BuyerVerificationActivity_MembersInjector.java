/*
 * Sets the two injectable fields of a BuyerVerificationActivity from Dagger providers. The
 * constructor, or create, stores one provider for the controller factory and one for the event
 * logger. injectMembers takes one value from each provider and hands it to the matching static
 * setter, which writes straight into the activity's field. The static setters can also be called
 * on their own to set one field to a chosen value.
 */
package sqip.internal.verification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import sqip.internal.event.EventLogger;

@QualifierMetadata
@DaggerGenerated
public final class BuyerVerificationActivity_MembersInjector implements MembersInjector<BuyerVerificationActivity> {
  private final Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public BuyerVerificationActivity_MembersInjector(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<BuyerVerificationActivity> create(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    // Each call to injectMembers calls get on both providers, so whether the activity gets a new
    // or a shared object depends on how those providers were built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
