/*
 * Dagger component joining the buyer verification and event modules at singleton scope; inject()
 * fills a verification activity's injected members from those bindings.
 */
package sqip.internal

import dagger.Component
import javax.inject.Singleton
import sqip.internal.event.EventModule
import sqip.internal.verification.BuyerVerificationActivity
import sqip.internal.verification.BuyerVerificationModule

@Singleton
@Component(
    modules = [
      BuyerVerificationModule::class,
      EventModule::class
    ]
)
internal interface BuyerVerificationActivityComponent {
  fun inject(activity: BuyerVerificationActivity)
}
