package sqip.internal

import android.app.Application
import javax.inject.Inject

/**
 * Package name and version of the app the SDK runs in.
 */
internal class ApkInfo @Inject constructor(application: Application) {
  val packageName: String = application.packageName

  private val packageInfo = application.packageManager.getPackageInfo(packageName, 0)

  val versionName: String = packageInfo.versionName ?: ""

  val versionCode: Long = packageInfo.longVersionCode
}
