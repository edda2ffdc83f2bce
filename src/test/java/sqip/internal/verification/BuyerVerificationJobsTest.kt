/*
 * Runs BuyerVerificationActivity end to end under Robolectric against a local PaymentsServer,
 * whose URL reaches the SDK through the sqip.baseUrl system property. Most tests build the intent
 * a host gets from BuyerVerification.verify, start the screen, pump the main looper until it
 * finishes and decode its result through handleActivityResult. A listening socket that never
 * replies keeps a request open for the cancel and saved-state cases. component swaps in a
 * hand-built graph whose 3DS service is TestThreeDS2Service. Process-wide settings that a test
 * changes are put back in tearDown.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.util.TypedValue
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code
import sqip.BuyerVerificationResult.Error.Code.CANCELED
import sqip.BuyerVerificationResult.Error.Code.FAILED
import sqip.BuyerVerificationResult.Error.Code.NO_NETWORK
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.BuyerVerificationResult.Success
import sqip.Contact
import sqip.Currency
import sqip.InAppPaymentsSdk
import sqip.Money
import sqip.SquareIdentifier
import sqip.VerificationParameters
import sqip.internal.ActivityComponentProvider
import sqip.internal.AndroidModule
import sqip.internal.ApkInfo
import sqip.internal.BuyerVerificationActivityComponent
import sqip.internal.DeviceInfo
import sqip.internal.GzipRequestInterceptor
import sqip.internal.HttpModule
import sqip.internal.NetworkMode
import sqip.internal.NetworkMonitor
import sqip.internal.SpeleoIdGenerator
import sqip.internal.SquareHeadersInterceptor
import sqip.internal.UrlModule
import sqip.internal.event.EventLogger
import sqip.internal.event.EventModule
import sqip.internal.verification.server.RealSquareThreeDsClient
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.ui.Customization.ButtonType.SUBMIT
import sqip.internal.verification.vendor.SquareThreeDsVerifier
import sqip.internal.verification.vendor.Verifier
import sqip.internal.verification.vendor.VerifierEventLogger
import stubs.server.PaymentsServer

/** One test a job, driven from the screen as an app starts it. */
@RunWith(RobolectricTestRunner::class)
class BuyerVerificationJobsTest {
  /**
   * Started fresh in setUp and shut down in tearDown.
   */
  private val server = PaymentsServer()
  /**
   * Kept so helpers can point sqip.baseUrl back here after a stalled-socket step.
   */
  private lateinit var url: String
  private val app get() = RuntimeEnvironment.getApplication()

  @Before fun setUp() {
    url = server.start()
    System.setProperty("sqip.baseUrl", url)
    // A non-blank id is needed; failuresEndInErrors shows that a blank one yields
    // buyer_verification_not_authorized.
    InAppPaymentsSdk.squareApplicationId = APP_ID
  }

  /**
   * Global state outlives each test, so the component override, application id, endpoint and base
   * URL property are all reset here.
   */
  @After fun tearDown() {
    ActivityComponentProvider.clear()
    InAppPaymentsSdk.squareApplicationId = ""
    NetworkMode.endpoint = NetworkMode.Endpoint.PRODUCTION
    System.clearProperty("sqip.baseUrl")
    server.shutdown()
  }

  @Test fun storedCardVerifiesWithoutChallenge() {
    // The default ccof:card source completes without a challenge and still returns a token.
    val result = run(intentFor()) as Success
    assertFalse(result.hasChallengedUser)
    assertTrue(result.verificationToken.isNotBlank())
  }

  @Test fun challengeFailsAtTheLicenceAsShippedAndSucceedsBehindIt() {
    // With the 3DS service the SDK ships, a cnon:card charge fails as USAGE_ERROR with debug code
    // InvalidInputException.
    assertError(run(intentFor(params("cnon:card"))), USAGE_ERROR, "InvalidInputException")
    val threeDs = TestThreeDS2Service()
    // Later screens inject from this hand-built graph until tearDown clears it.
    ActivityComponentProvider.setForTest(component(threeDs))
    // An amount of 5000 leads to a challenge, which TestThreeDS2Service completes with status Y.
    assertTrue((run(intentFor(params("cnon:card", 5000))) as Success).hasChallengedUser)
    assertNotNull(threeDs.challengeParameters)
  }

  @Test fun backAndUpCancelWhileInProgress() {
    // use closes the socket once both presses have run.
    stalledServer().use { stalled ->
      System.setProperty("sqip.baseUrl", stalled.url())
      listOf<(BuyerVerificationActivity) -> Unit>(
        { @Suppress("DEPRECATION") it.onBackPressed() }, { it.onSupportNavigateUp() }
      ).forEach { press ->
        val screen = screen(intentFor())
        // 200 ms of looper time lets the screen send its request, which the socket never answers,
        // so the flow is still open when the press comes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(screen.get().isFinishing)
        press(screen.get())
        // Both back and up finish the screen with CANCELED.
        assertError(result(screen), CANCELED, "buyer_verification_canceled")
      }
    }
  }

  @Test fun failuresEndInErrors() {
    // An intent without the extras that verify adds ends in a generic usage error.
    assertError(
      run(Intent(app, BuyerVerificationActivity::class.java)),
      USAGE_ERROR, "buyer_verification_unexpected_buyer_verification_failure"
    )
    InAppPaymentsSdk.squareApplicationId = ""
    assertError(run(intentFor()), USAGE_ERROR, "buyer_verification_not_authorized")
    InAppPaymentsSdk.squareApplicationId = APP_ID
    // The socket is closed before use, so nothing listens on its port; the connection is refused
    // and surfaces as ConnectException.
    System.setProperty("sqip.baseUrl", stalledServer().apply { close() }.url())
    assertError(run(intentFor()), USAGE_ERROR, "ConnectException")
    // This case comes last because having no active network stays in effect for the rest of the
    // test.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    assertError(run(intentFor()), NO_NETWORK, "buyer_verification_no_network")
  }

  @Test fun eventsAreUploadedAndSurviveSavedState() {
    val intent = intentFor()
    // The inner call saves a fresh screen; the outer one restores from that bundle and saves
    // again, so the second bundle holds both STARTED events.
    val restoredAndSaved = savedInProgress(intent, savedInProgress(intent))
    assertEquals(listOf(STARTED, STARTED), eventNames(restoredAndSaved.toString()))
    assertTrue(run(intent) is Success)
    // Polls because the batch reaches the server some time after the result.
    runUntil { server.eventBatches().isNotEmpty() }
    // The single batch holds only this run's events, not those of the saved screens.
    assertEquals(listOf(STARTED, "buyer_verification_success"), eventNames(server.eventBatches().single()))
  }

  @Test fun resultsRoundTripThroughJson() {
    val moshi = HttpModule.moshi()
    // Fixes the JSON shape of Success: camelCase keys, in this order.
    assertEquals(
      "{\"hasChallengedUser\":true,\"verificationToken\":\"t\"}",
      moshi.adapter(Success::class.java).toJson(Success(true, "t"))
    )
    listOf(
      Success(false, "token"),
      BuyerVerificationResult.Error(FAILED, "m", "d", "dm"),
      BuyerVerificationActivity.ParcelableErrorResult(CANCELED, "m", "d", "dm")
    ).forEach { value ->
      val adapter = moshi.adapter(value.javaClass)
      // Each result type, the parcelable error included, must equal itself after a JSON round
      // trip.
      assertEquals(value, adapter.fromJson(adapter.toJson(value)))
    }
  }

  @Test fun callerThemeReachesAnalyticsAndThreeDsUi() {
    val threeDs = TestThreeDS2Service()
    ActivityComponentProvider.setForTest(component(threeDs))
    val themeId = androidx.appcompat.R.style.Theme_AppCompat
    // The theme is set on the screen before setup, as a caller's theme would be.
    assertTrue(result(screen(intentFor(params("cnon:card")), theme = themeId)) is Success)
    runUntil { server.eventBatches().isNotEmpty() }
    // The uploaded batch must carry the theme's attributes, colorAccent among them.
    assertTrue(Regex("\"custom_theme_attributes\":\"[^\"]*colorAccent").containsMatchIn(server.eventBatches().single()))
    val theme = app.resources.newTheme().apply { applyStyle(themeId, true) }
    // Hex of the resolved ARGB value, lowercase and unpadded: 0xFF3F51B5 becomes #ff3f51b5.
    fun hex(attr: Int) = "#" + Integer.toHexString(TypedValue().also { theme.resolveAttribute(attr, it, true) }.data)
    val ui = threeDs.uiCustomization!!
    // The toolbar takes colorPrimary and the submit button takes colorAccent.
    assertEquals(
      listOf(hex(androidx.appcompat.R.attr.colorPrimary), hex(androidx.appcompat.R.attr.colorAccent)),
      listOf(ui.toolbar.backgroundColor, ui.buttons.single { it.buttonType == SUBMIT }.backgroundColor)
    )
  }

  @Test fun recreationDoesNotRestartTheFlowAndRestoresTheApplicationId() {
    val intent = intentFor()
    // A recreate in mid-request logs a configuration change, and the saved bundle carries that
    // event.
    val saved = savedInProgress(intent) { it.recreate() }
    assertEquals(listOf(STARTED, "card_entry_configuration_change"), eventNames(saved.toString()))
    InAppPaymentsSdk.squareApplicationId = "" // a fresh process has no id until the saved state brings it back
    result(screen(intent, saved))
    // Restoring from saved must put APP_ID back.
    assertEquals(APP_ID, InAppPaymentsSdk.squareApplicationId)
  }

  @Test fun secondLaunchWhileInProgressIsIgnored() {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    // The second verify, made while the first screen is pending, starts nothing.
    repeat(2) { BuyerVerification.verify(host, params(), 1) }
    val started = shadowOf(host).nextStartedActivityForResult
    assertNull(shadowOf(host).nextStartedActivityForResult)
    // Once that screen finishes, verify starts a screen again.
    result(screen(started.intent))
    BuyerVerification.verify(host, params(), 1)
    assertNotNull(shadowOf(host).nextStartedActivityForResult)
  }

  /** The saved state of a screen whose request never gets an answer, then a process death. */
  private fun savedInProgress(
    intent: Intent,
    restore: Bundle? = null,
    change: (ActivityController<BuyerVerificationActivity>) -> ActivityController<BuyerVerificationActivity> = { it }
  ) = Bundle().also { saved ->
    stalledServer().use { stalled ->
      System.setProperty("sqip.baseUrl", stalled.url())
      // destroy follows the save, so the screen ends while its request is still open.
      change(screen(intent, restore)).saveInstanceState(saved).destroy()
    }
    // Clearing the component and restoring url lets the next screen start afresh against the stub
    // server.
    ActivityComponentProvider.clear()
    System.setProperty("sqip.baseUrl", url)
  }

  /**
   * The defaults give a ccof:card charge of 100 in USD with a named contact.
   */
  private fun params(source: String = "ccof:card", amount: Int = 100) = VerificationParameters(
    source, BuyerAction.Charge(Money(amount, Currency.USD)), SquareIdentifier.LocationToken("location"),
    Contact.Builder().familyName("Doe").build("Jane")
  )

  /** The intent a plain host activity starts through BuyerVerification.verify. */
  private fun intentFor(params: VerificationParameters = params()): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    BuyerVerification.verify(host, params, 1)
    // Uses request code 1; the started intent is the one the SDK built for the host.
    return shadowOf(host).nextStartedActivityForResult.intent
  }

  private fun screen(intent: Intent, saved: Bundle? = null, theme: Int = 0) =
    Robolectric.buildActivity(BuyerVerificationActivity::class.java, intent).apply {
      // The theme has to be set before setup so onCreate already sees it.
      if (theme != 0) get().setTheme(theme)
      // With saved, setup passes it in as the restored state.
      if (saved == null) setup() else setup(saved)
    }

  /** Waits for the screen to finish and hands its result to a caller's callback. */
  private fun result(screen: ActivityController<BuyerVerificationActivity>): BuyerVerificationResult {
    // The result is read only after finishing so the result intent is final; the callback has to
    // run before the return, or the !! throws.
    runUntil { screen.get().isFinishing }
    var result: BuyerVerificationResult? = null
    BuyerVerification.handleActivityResult(shadowOf(screen.get()).resultIntent) { result = it }
    screen.destroy()
    return result!!
  }

  private fun run(intent: Intent) = result(screen(intent))

  private fun runUntil(done: () -> Boolean) {
    // Gives up after 10 s of wall time.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
      check(System.currentTimeMillis() < deadline) { "timed out" }
      // Each round advances the looper 50 ms and sleeps 5 ms of real time, so work on other
      // threads can land on the looper.
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
      Thread.sleep(5)
    }
  }

  private fun assertError(result: BuyerVerificationResult, code: Code, debugCode: String) {
    val error = result as BuyerVerificationResult.Error
    // Comparing pairs shows both the code and the debug code in one failure message.
    assertEquals(code to debugCode, error.code to error.debugCode)
  }

  private fun eventNames(text: String) =
    Regex("\"event_name\":\"(\\w+)\"").findAll(text).map { it.groupValues[1] }.toList()

  /** Accepts connections and never answers, so a request stays in progress. */
  private fun stalledServer() = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))

  private fun ServerSocket.url() = "http://127.0.0.1:$localPort/"

  /** The graph DaggerBuyerVerificationActivityComponent joins, with [threeDs] behind the licence check. */
  private fun component(threeDs: ThreeDS2Service) = object : BuyerVerificationActivityComponent {
    // Built once on the first inject, so every screen injected by this component shares one
    // controller and one logger.
    val graph by lazy {
      val app = AndroidModule.app
      val res = app.resources
      val moshi = HttpModule.moshi()
      val locale = HttpModule.provideLocale(app)
      val id = HttpModule.squareDeviceId(HttpModule.sharedPreferences(app))
      val http = HttpModule.okHttpClient(
        HttpModule.squareTruststore(app), SquareHeadersInterceptor(id, locale), GzipRequestInterceptor()
      )
      val client = RealSquareThreeDsClient(
        BuyerVerificationModule.createErrorResponseAdapter(moshi),
        BuyerVerificationModule.squareThreeDsService(HttpModule.retrofit(http, moshi, UrlModule.paymentUrl())),
        NetworkMonitor(HttpModule.connectivityManager(app)), res,
        DeviceInfo(HttpModule.installerPackageName(app), locale, app, id), SpeleoIdGenerator().next()
      )
      val logger = EventLogger.Real(
        EventModule.eventStreamService(EventModule.retrofit(http, moshi, UrlModule.eventsUrl())),
        EventModule.eventsUploadExecutor(), EventModule.eventJsonAdapter(moshi), res, ApkInfo(app), locale, id
      )
      val verifier = Provider<Verifier> {
        // A new verifier is made on each Provider get, all around the one threeDs service.
        SquareThreeDsVerifier(threeDs, VerifierEventLogger(logger, res), client, BuyerVerificationModule.delayedExecutor())
      }
      val controller = BuyerVerificationController(client, verifier, logger, res)
      // first is the factory and second the logger; inject assigns both to the screen.
      BuyerVerificationControllerFactory(Provider { controller }) to logger
    }

    override fun inject(activity: BuyerVerificationActivity) {
      activity.viewModelFactory = graph.first
      activity.eventLogger = graph.second
    }
  }

  private companion object {
    /**
     * Set in setUp and checked again after a restore.
     */
    const val APP_ID = "sandbox-test-application-id"
    const val STARTED = "buyer_verification_started"
  }
}
