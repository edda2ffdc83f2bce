/*
 * Supplies a DelayedExecutor from BuyerVerificationModule, and because it needs no inputs, one
 * stateless factory object is shared.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.DelayedExecutor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyerVerificationModule_DelayedExecutorFactory implements Factory<DelayedExecutor> {
  @Override
  public DelayedExecutor get() {
    return delayedExecutor();
  }

  public static BuyerVerificationModule_DelayedExecutorFactory create() {
    // InstanceHolder is loaded only when create first runs, so the JVM's class initialization
    // builds the shared factory lazily, and only once.
    return InstanceHolder.INSTANCE;
  }

  public static DelayedExecutor delayedExecutor() {
    // If the module returns null, this call throws an exception.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.delayedExecutor());
  }

  private static final class InstanceHolder {
    private static final BuyerVerificationModule_DelayedExecutorFactory INSTANCE = new BuyerVerificationModule_DelayedExecutorFactory();
  }
}
