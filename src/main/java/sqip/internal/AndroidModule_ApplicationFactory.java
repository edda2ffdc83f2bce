/*
 * Dagger factory that supplies the Application held in AndroidModule and rejects a null value.
 */
package sqip.internal;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: each get() reads the application AndroidModule holds at that time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidModule_ApplicationFactory implements Factory<Application> {
  @Override
  public Application get() {
    return application();
  }

  public static AndroidModule_ApplicationFactory create() {
    // Returns one shared instance, which the holder class builds on first use; the factory keeps
    // no state.
    return InstanceHolder.INSTANCE;
  }

  public static Application application() {
    // Throws UninitializedPropertyAccessException if AndroidModule.app has not been set yet.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.application());
  }

  private static final class InstanceHolder {
    private static final AndroidModule_ApplicationFactory INSTANCE = new AndroidModule_ApplicationFactory();
  }
}
