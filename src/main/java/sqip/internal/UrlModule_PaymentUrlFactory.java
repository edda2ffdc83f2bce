package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class UrlModule_PaymentUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return paymentUrl();
  }

  public static UrlModule_PaymentUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String paymentUrl() {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.paymentUrl());
  }

  private static final class InstanceHolder {
    private static final UrlModule_PaymentUrlFactory INSTANCE = new UrlModule_PaymentUrlFactory();
  }
}
