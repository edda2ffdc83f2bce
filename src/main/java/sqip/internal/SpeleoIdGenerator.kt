package sqip.internal

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Makes the trace ids sent with each request.
 */
@Singleton
internal class SpeleoIdGenerator @Inject constructor() {
  fun next(): String = UUID.randomUUID().toString()
}
