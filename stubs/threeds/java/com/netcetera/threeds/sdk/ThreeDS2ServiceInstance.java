// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk;

import android.content.Context;
import com.netcetera.threeds.sdk.api.ThreeDS2Service;
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters;
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException;
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException;
import com.netcetera.threeds.sdk.api.security.Warning;
import com.netcetera.threeds.sdk.api.transaction.Transaction;
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization;
import java.util.List;

public final class ThreeDS2ServiceInstance {
  private static final ThreeDS2Service INSTANCE = new StandInService();

  private ThreeDS2ServiceInstance() {
  }

  public static ThreeDS2Service get() {
    return INSTANCE;
  }

  /**
   * This stand-in can validate no licence, so initialize always refuses it. The service therefore
   * never becomes initialized, and every other call is refused as made before initialization.
   */
  private static final class StandInService implements ThreeDS2Service {
    @Override
    public void initialize(Context context, ConfigParameters configParameters, String locale,
        UiCustomization uiCustomization) {
      if (configParameters == null) {
        throw new InvalidInputException("Invalid input: configParameters is null", null);
      }
      String license = configParameters.getLicense();
      if (license == null || license.isEmpty()) {
        throw new InvalidInputException("Invalid input: license is missing", null);
      }
      // Even a non-empty licence ends here. The vendor SDK instead accepts a licence it can verify
      // and becomes initialized, after which getWarnings, createTransaction and the other calls
      // work.
      throw new InvalidInputException("Invalid input: license cannot be verified", null);
    }

    @Override
    public List<Warning> getWarnings() {
      throw notInitialized("getWarnings");
    }

    @Override
    public String getSdkVersion() {
      throw notInitialized("getSdkVersion");
    }

    @Override
    public Transaction createTransaction(String directoryServerId, String messageVersion) {
      throw notInitialized("createTransaction");
    }

    @Override
    public void cleanup(Context context) {
      throw notInitialized("cleanup");
    }

    private static SDKNotInitializedException notInitialized(String call) {
      return new SDKNotInitializedException("SDK is not initialized: " + call, null);
    }
  }
}
