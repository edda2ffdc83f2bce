package sqip

/** Receives a single result. */
fun interface Callback<T> {
  fun onResult(result: T)
}
