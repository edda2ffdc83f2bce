// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.configparameters.builder;

import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters;
import java.util.ArrayList;
import java.util.List;

public final class ConfigurationBuilder {
  private String license;
  private final List<SchemeConfiguration> schemes = new ArrayList<>();

  public ConfigurationBuilder license(String license) {
    this.license = license;
    return this;
  }

  public ConfigurationBuilder configureScheme(SchemeConfiguration schemeConfiguration) {
    schemes.add(schemeConfiguration);
    return this;
  }

  public ConfigParameters build() {
    return new ConfigParameters(license, schemes);
  }
}
