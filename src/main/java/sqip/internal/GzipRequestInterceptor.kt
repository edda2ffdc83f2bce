/*
 * Wraps the outgoing body in a RequestBody that gzips while OkHttp writes it, and marks the
 * request with a gzip Content-Encoding header; the method and content type stay as they were.
 */
package sqip.internal

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses each request body with gzip. Requests without a body, or already encoded, pass
 * through unchanged.
 */
internal class GzipRequestInterceptor @Inject constructor() : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val body = originalRequest.body
    // A request that already has a Content-Encoding header is left alone, so its body is never
    // compressed twice.
    if (body == null || originalRequest.header(CONTENT_ENCODING_HEADER) != null) {
      return chain.proceed(originalRequest)
    }
    val compressedRequest = originalRequest.newBuilder()
        .header(CONTENT_ENCODING_HEADER, "gzip")
        .method(originalRequest.method, gzip(body))
        .build()
    return chain.proceed(compressedRequest)
  }

  private fun gzip(body: RequestBody): RequestBody {
    // The unknown length (-1) makes OkHttp send this body with chunked transfer encoding.
    return object : RequestBody() {
      override fun contentType(): MediaType? = body.contentType()

      // The compressed length is not known before writing.
      override fun contentLength(): Long = -1

      override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        body.writeTo(gzipSink)
        // Closing finishes the deflate stream and writes the gzip trailer; without it the body
        // would end incomplete.
        gzipSink.close()
      }
    }
  }

  private companion object {
    const val CONTENT_ENCODING_HEADER = "Content-Encoding"
  }
}
