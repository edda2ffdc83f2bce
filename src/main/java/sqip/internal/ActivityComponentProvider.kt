/*
 * Lazily builds and caches one Dagger activity component, handing out the cached instance until
 * clear() drops it, after which the next request builds a fresh one; setForTest() swaps in a
 * prebuilt component instead.
 */
package sqip.internal

import androidx.annotation.VisibleForTesting

internal object ActivityComponentProvider {
  private var activityComponentInternal: BuyerVerificationActivityComponent? = null

  private fun getActivityComponentInternal(): BuyerVerificationActivityComponent? {
    if (activityComponentInternal == null) {
      activityComponentInternal = DaggerBuyerVerificationActivityComponent.builder()
          .build()
    }
    return activityComponentInternal
  }

  /**
   * The !! relies on the getter above having just assigned the field.
   */
  fun getActivityComponent(): BuyerVerificationActivityComponent = getActivityComponentInternal()!!

  fun clear() {
    activityComponentInternal = null
  }

  @VisibleForTesting
  fun setForTest(component: BuyerVerificationActivityComponent) {
    activityComponentInternal = component
  }
}
