/*
 * Lets ViewModelProvider build BuyerVerificationController through injection by finding the
 * requested class in a map of providers.
 */
package sqip.internal.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Allows us to use a dependency injection framework for our ViewModels.
 */
internal class BuyerVerificationControllerFactory @Inject constructor(myViewModelProvider: Provider<BuyerVerificationController>) :
    ViewModelProvider.Factory {
  /**
   * Holds one entry, so only BuyerVerificationController can be created.
   */
  private val providers: Map<Class<*>, Provider<out ViewModel>> =
    mapOf(BuyerVerificationController::class.java to myViewModelProvider)

  override fun <T : ViewModel> create(modelClass: Class<T>) : T {
    // Any other class has no entry, and the non-null assertion throws NullPointerException; the
    // cast is unchecked.
    return providers[modelClass]!!.get() as T
  }
}
