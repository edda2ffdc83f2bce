package sqip.internal

import android.app.Application
import android.content.res.Resources
import dagger.Module
import dagger.Provides

/**
 * Hands the Android application to the graph. [app] is set by BuyerVerificationActivity before it
 * injects, so a component built after process death has it too.
 */
@Module
internal object AndroidModule {
  lateinit var app: Application

  @Provides fun application(): Application = app

  @Provides fun resources(application: Application): Resources = application.resources
}
