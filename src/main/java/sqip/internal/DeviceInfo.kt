/*
 * Combines injected values (installer package, locale, application, persisted device id) with
 * Build fields into one DeviceInfoRequest.
 */
package sqip.internal

import android.app.Application
import android.os.Build
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import sqip.internal.nonce.DeviceInfoRequest

/**
 * Describes this device and app for the verification request's device profile.
 */
internal class DeviceInfo @Inject constructor(
  @Named("installerPackageName") private val installerPackageName: String,
  private val locale: Locale,
  private val application: Application,
  @Named("squareDeviceId") private val deviceId: String
) {
  /**
   * Build fields and the package name are read on each call, but the locale is the one injected at
   * construction; for US English the tag is "en-US".
   */
  fun captureDeviceInfo(): DeviceInfoRequest {
    return DeviceInfoRequest(
        device_id = deviceId,
        installer_package_name = installerPackageName,
        locale = locale.toLanguageTag(),
        os_version = Build.VERSION.RELEASE,
        manufacturer = Build.MANUFACTURER,
        model = Build.MODEL,
        app_package_name = application.packageName
    )
  }
}
