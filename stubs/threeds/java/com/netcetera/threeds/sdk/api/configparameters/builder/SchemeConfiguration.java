// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.configparameters.builder;

import android.content.res.AssetManager;
import java.util.ArrayList;
import java.util.List;

/** Holds what the builder was given; certificates are kept as the asset manager and file name. */
public final class SchemeConfiguration {
  private final Builder settings;

  private SchemeConfiguration(Builder settings) {
    this.settings = settings;
  }

  public static Builder amexConfiguration() {
    return new Builder("amex");
  }

  public static Builder dinersSchemeConfiguration() {
    return new Builder("diners");
  }

  public static Builder mastercardSchemeConfiguration() {
    return new Builder("mastercard");
  }

  public static Builder newSchemeConfiguration(String name) {
    return new Builder(name);
  }

  public static Builder visaSchemeConfiguration() {
    return new Builder("visa");
  }

  public static final class Builder {
    private final String name;
    private final List<String> ids = new ArrayList<>();
    private String logo;
    private String logoDark;
    private AssetManager encryptionCertificateAssets;
    private String encryptionCertificateFile;
    private AssetManager rootCertificateAssets;
    private String rootCertificateFile;

    private Builder(String name) {
      this.name = name;
    }

    public Builder ids(List<String> ids) {
      this.ids.clear();
      this.ids.addAll(ids);
      return this;
    }

    public Builder logo(String logo) {
      this.logo = logo;
      return this;
    }

    public Builder logoDark(String logoDark) {
      this.logoDark = logoDark;
      return this;
    }

    public Builder encryptionPublicKeyFromAssetCertificate(AssetManager assetManager,
        String fileName) {
      // The file is not opened here. The vendor SDK reads the certificate from the assets to get
      // the public key.
      encryptionCertificateAssets = assetManager;
      encryptionCertificateFile = fileName;
      return this;
    }

    public Builder rootPublicKeyFromAssetCertificate(AssetManager assetManager, String fileName) {
      rootCertificateAssets = assetManager;
      rootCertificateFile = fileName;
      return this;
    }

    public SchemeConfiguration build() {
      return new SchemeConfiguration(this);
    }
  }
}
