// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.configparameters;

import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigParameters {
  private final String license;
  private final List<SchemeConfiguration> schemes;

  public ConfigParameters(String license, List<SchemeConfiguration> schemes) {
    this.license = license;
    this.schemes = Collections.unmodifiableList(new ArrayList<>(schemes));
  }

  public String getLicense() {
    return license;
  }
}
