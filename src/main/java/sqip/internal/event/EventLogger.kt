package sqip.internal.event

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutorService
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import sqip.internal.ApkInfo

/**
 * Queues analytics events and uploads them in one batch.
 */
internal interface EventLogger {
  fun log(event: IapEvent)

  fun updateCustomThemeAttributes(attributes: String)

  fun onSaveInstanceState(outState: Bundle)

  fun onRestoreInstanceState(savedInstanceState: Bundle)

  fun uploadLogs()

  @Singleton
  class Real @Inject constructor(
    private val eventStreamService: EventStreamService,
    private val executor: ExecutorService,
    private val jsonAdapter: JsonAdapter<IapEventJsonData>,
    private val resources: Resources,
    private val apkInfo: ApkInfo,
    private val locale: Locale,
    @Named("squareDeviceId") private val deviceId: String
  ) : EventLogger {
    private val lock = Any()

    /**
     * Guarded by lock, since events are logged from both the main thread and network callbacks.
     */
    private val queue = mutableListOf<IapEventJsonData>()

    @Volatile private var customThemeAttributes: String? = null

    override fun log(event: IapEvent) {
      val data = IapEventJsonData(
          event_name = event.name,
          // Null values are left out, so a saved event reads back equal to the queued one.
          event_values = event.values.filterValues { it != null }.mapValues { it.value.toString() },
          timestamp = System.currentTimeMillis(),
          custom_theme_attributes = customThemeAttributes,
          app_package_name = apkInfo.packageName,
          app_version_name = apkInfo.versionName,
          app_version_code = apkInfo.versionCode,
          locale = locale.toString(),
          device_id = deviceId,
          screen_orientation = screenOrientation()
      )
      synchronized(lock) {
        queue.add(data)
      }
    }

    override fun updateCustomThemeAttributes(attributes: String) {
      customThemeAttributes = attributes
    }

    override fun onSaveInstanceState(outState: Bundle) {
      val savedEvents = synchronized(lock) {
        queue.mapTo(ArrayList()) { jsonAdapter.toJson(it) }
      }
      outState.putStringArrayList(EVENTS_KEY, savedEvents)
      outState.putString(CUSTOM_THEME_ATTRIBUTES_KEY, customThemeAttributes)
    }

    /**
     * The same logger can outlive the activity, in which case the saved events are already queued.
     * Only saved events missing from the queue are put back, ahead of the events already queued.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
      val savedEvents = savedInstanceState.getStringArrayList(EVENTS_KEY)
          ?.mapNotNull { jsonAdapter.fromJson(it) }
          .orEmpty()
      synchronized(lock) {
        val restored = savedEvents.filterNot { it in queue }
        queue.addAll(0, restored)
      }
      savedInstanceState.getString(CUSTOM_THEME_ATTRIBUTES_KEY)?.let { customThemeAttributes = it }
    }

    override fun uploadLogs() {
      val events = synchronized(lock) {
        val pending = queue.toList()
        queue.clear()
        pending
      }
      if (events.isEmpty()) return
      executor.execute {
        try {
          eventStreamService.upload(events).execute()
        } catch (e: IOException) {
          // The batch is dropped: a failed upload must not crash the app.
        } catch (e: RuntimeException) {
          // Same as above.
        }
      }
    }

    private fun screenOrientation(): String = when (resources.configuration.orientation) {
      Configuration.ORIENTATION_PORTRAIT -> "portrait"
      Configuration.ORIENTATION_LANDSCAPE -> "landscape"
      else -> "undefined"
    }

    companion object {
      private const val EVENTS_KEY = "sqip.internal.event.EVENTS"
      private const val CUSTOM_THEME_ATTRIBUTES_KEY = "sqip.internal.event.CUSTOM_THEME_ATTRIBUTES"
    }
  }
}
