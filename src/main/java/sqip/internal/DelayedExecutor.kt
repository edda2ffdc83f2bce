package sqip.internal

/** Schedules an action to be executed at a later time. */
internal interface DelayedExecutor {
  /**
   * @param at Scheduled time of execution in milliseconds.
   * @param action Action to run once the scheduled time is reached.
   */
  fun execute(at: Long, action: () -> Unit)
}
