// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api;

import android.content.Context;
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters;
import com.netcetera.threeds.sdk.api.security.Warning;
import com.netcetera.threeds.sdk.api.transaction.Transaction;
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization;
import java.util.List;

public interface ThreeDS2Service {
  void initialize(Context context, ConfigParameters configParameters, String locale,
      UiCustomization uiCustomization);

  List<Warning> getWarnings();

  String getSdkVersion();

  Transaction createTransaction(String directoryServerId, String messageVersion);

  void cleanup(Context context);
}
