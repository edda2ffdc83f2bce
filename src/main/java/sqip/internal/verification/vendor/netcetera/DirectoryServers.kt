/*
 * Builds the 3DS SDK configuration parameters from a license and, on test endpoints, a set of
 * scheme configurations. createConfig starts a ConfigurationBuilder with the license and reads
 * NetworkMode.endpoint at call time. When that endpoint is STAGING or SANDBOX, it passes five
 * scheme builders through buildForSimulator, which attaches the asset certificates and builds each
 * scheme. On any other endpoint, the builder gets the license only.
 */
package sqip.internal.verification.vendor.netcetera

import android.content.Context
import android.content.res.AssetManager

import com.netcetera.threeds.sdk.R
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.configparameters.builder.ConfigurationBuilder
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration.amexConfiguration
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration.dinersSchemeConfiguration
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration.mastercardSchemeConfiguration
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration.newSchemeConfiguration
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration.visaSchemeConfiguration

import sqip.internal.NetworkMode
import sqip.internal.NetworkMode.Endpoint

/**
 * Builds the 3DS SDK configuration. On the staging and sandbox endpoints the card schemes
 * and a simulator scheme are configured with the simulator certificates.
 */
object DirectoryServers {

  /**
   * Creates the 3DS SDK configuration parameters.
   */
  fun createConfig(context: Context): ConfigParameters {
    val assetManager = context.assets
    val configBuilder: ConfigurationBuilder =
        ConfigurationBuilder().license(LICENSE)
    // Identity comparison with === is enough here because enum constants are single instances.
    if (NetworkMode.endpoint === Endpoint.STAGING ||
        NetworkMode.endpoint === Endpoint.SANDBOX
    ) {
      // Each configureScheme call returns the same builder, so the chain adds four card schemes
      // and then a custom scheme named "simulator" with the id "SIMULATOR". The custom scheme
      // reuses the Mastercard light and dark logos and passes the drawable resource ids as
      // strings.
      configBuilder
          .configureScheme(
              buildForSimulator(
                  mastercardSchemeConfiguration(), assetManager
              )
          )
          .configureScheme(
              buildForSimulator(
                  visaSchemeConfiguration(), assetManager
              )
          )
          .configureScheme(
              buildForSimulator(
                  amexConfiguration(), assetManager
              )
          )
          .configureScheme(
              buildForSimulator(
                  dinersSchemeConfiguration(), assetManager
              )
          )
          .configureScheme(
              buildForSimulator(
                  newSchemeConfiguration("simulator")
                      .ids(listOf("SIMULATOR"))
                      .logo(R.drawable.ds_logo_mastercard.toString())
                      .logoDark(
                          R.drawable.ds_logo_mastercard_dark.toString()
                      ), assetManager
              )
          )
    }

    // Returns the license-only configuration, or the one with the five schemes added above.
    return configBuilder.build()
  }

  // Uses the sandbox encryption certificate and the simulator root certificate from the assets.
  private fun buildForSimulator(
    schemeConfiguration: SchemeConfiguration.Builder,
    assetManager: AssetManager
  ): SchemeConfiguration {

    // These setter calls change the builder in place, and their return values are ignored, so both
    // keys must be set before build.
    schemeConfiguration.encryptionPublicKeyFromAssetCertificate(
        assetManager,
        "sandbox_encryption.crt"
    )
    schemeConfiguration.rootPublicKeyFromAssetCertificate(
        assetManager,
        "acs_simulator_root.crt"
    )

    return schemeConfiguration.build()
  }

  /**
   * Passed to license() on every createConfig call.
   */
  private const val LICENSE = "YOUR_3DS_SDK_LICENSE_KEY"
}
