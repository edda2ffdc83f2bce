package sqip.internal.event

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Uploads queued events. The path is relative, so it is resolved against the events base URL.
 */
internal interface EventStreamService {
  @POST("v1/events")
  fun upload(@Body events: List<IapEventJsonData>): Call<ResponseBody>
}
