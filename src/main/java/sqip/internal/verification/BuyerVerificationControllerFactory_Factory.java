/*
 * Supplies BuyerVerificationControllerFactory objects to Dagger, and each get call builds a new
 * factory around the stored controller provider.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope value is given here, so nothing in this class keeps the result between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyerVerificationControllerFactory_Factory implements Factory<BuyerVerificationControllerFactory> {
  private final Provider<BuyerVerificationController> myViewModelProvider;

  public BuyerVerificationControllerFactory_Factory(
      Provider<BuyerVerificationController> myViewModelProvider) {
    this.myViewModelProvider = myViewModelProvider;
  }

  @Override
  public BuyerVerificationControllerFactory get() {
    // The provider itself is passed on rather than a controller taken from it, so the factory
    // decides when, and how often, it obtains a BuyerVerificationController.
    return newInstance(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory_Factory create(
      Provider<BuyerVerificationController> myViewModelProvider) {
    return new BuyerVerificationControllerFactory_Factory(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory newInstance(
      Provider<BuyerVerificationController> myViewModelProvider) {
    return new BuyerVerificationControllerFactory(myViewModelProvider);
  }
}
