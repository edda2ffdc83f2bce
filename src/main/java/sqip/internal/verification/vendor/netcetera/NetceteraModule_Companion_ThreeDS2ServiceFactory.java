/*
 * Exposes the ThreeDS2Service returned by the companion of NetceteraModule, through a factory that
 * needs no inputs. The scope metadata marks the binding as a singleton.
 */
package sqip.internal.verification.vendor.netcetera;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.verification.threeds.ThreeDS2Service;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetceteraModule_Companion_ThreeDS2ServiceFactory implements Factory<ThreeDS2Service> {
  @Override
  public ThreeDS2Service get() {
    return threeDS2Service();
  }

  public static NetceteraModule_Companion_ThreeDS2ServiceFactory create() {
    // The factory has no fields, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static ThreeDS2Service threeDS2Service() {
    // The null check makes a null return from the companion method fail here, not later.
    return Preconditions.checkNotNullFromProvides(NetceteraModule.Companion.threeDS2Service());
  }

  /**
   * The holder class is initialized only on first use, which creates INSTANCE lazily.
   */
  private static final class InstanceHolder {
    private static final NetceteraModule_Companion_ThreeDS2ServiceFactory INSTANCE = new NetceteraModule_Companion_ThreeDS2ServiceFactory();
  }
}
