/*
 * Adapts the Netcetera 3DS SDK to the sqip-side ThreeDS2Service interface. `initialize` fetches
 * the SDK service from `serviceFactory` and stores it, and every later call goes through that
 * stored instance, so `initialize` must run first. Incoming sqip models (UI customization,
 * challenge parameters, status receivers) are converted into SDK objects. Outgoing SDK objects
 * (warnings, transactions, request parameters, events) are converted back. Every SDK call is
 * wrapped in `tryCatch` so that SDK exceptions surface as their sqip equivalents.
 */
package sqip.internal.verification.vendor.netcetera

import android.app.Activity
import android.content.Context
import com.netcetera.threeds.sdk.ThreeDS2ServiceInstance
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.ThreeDS2Service as NetceteraThreeDS2Service
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException as NetceteraInvalidInputException
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException as NetceteraSdkAlreadyInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException as NetceteraSdkNotInitializedException
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException as NetceteraSdkRuntimeException
import com.netcetera.threeds.sdk.api.security.Warning as NetceteraWarning
import com.netcetera.threeds.sdk.api.transaction.AuthenticationRequestParameters as NetceteraAuthenticationRequestParameters
import com.netcetera.threeds.sdk.api.transaction.Transaction as NetceteraTransaction
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters as NetceteraChallengeParameters
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver as NetceteraChallengeStatusReceiver
import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent
import com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent
import com.netcetera.threeds.sdk.api.ui.logic.ButtonCustomization
import com.netcetera.threeds.sdk.api.ui.logic.Customization
import com.netcetera.threeds.sdk.api.ui.logic.LabelCustomization
import com.netcetera.threeds.sdk.api.ui.logic.TextBoxCustomization
import com.netcetera.threeds.sdk.api.ui.logic.ToolbarCustomization
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization as NetceteraUiCustomization
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.exceptions.InvalidInputException
import sqip.internal.verification.threeds.exceptions.SdkAlreadyInitializedException
import sqip.internal.verification.threeds.exceptions.SdkNotInitializedException
import sqip.internal.verification.threeds.exceptions.SdkRuntimeException
import sqip.internal.verification.threeds.security.Severity
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.AuthenticationRequestParameters
import sqip.internal.verification.threeds.transaction.Transaction
import sqip.internal.verification.threeds.transaction.challenge.ChallengeParameters
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.ui.Customization.ButtonType.CANCEL
import sqip.internal.verification.threeds.ui.Customization.ButtonType.CONTINUE
import sqip.internal.verification.threeds.ui.Customization.ButtonType.NEXT
import sqip.internal.verification.threeds.ui.Customization.ButtonType.RESEND
import sqip.internal.verification.threeds.ui.Customization.ButtonType.SUBMIT
import sqip.internal.verification.threeds.ui.ProgressView
import sqip.internal.verification.threeds.ui.UiCustomization

/**
 * Directly takes the [ThreeDS2Service] of the Netcetera SDK and redirects all the calls to it
 * doing the interface and models translation only.
 *
 * @see ThreeDS2Service
 */
internal class NetceteraThreeDS2ServiceAdapter(
    private val serviceFactory: () -> NetceteraThreeDS2Service = ThreeDS2ServiceInstance::get,
    private val configFactory: (context: Context) -> ConfigParameters = DirectoryServers::createConfig
) : ThreeDS2Service {

    /**
     * Assigned only inside `initialize`. Reading it earlier throws
     * UninitializedPropertyAccessException, which `tryCatch` rethrows unchanged because it is not
     * one of the mapped SDK exceptions.
     */
    private lateinit var threeDs2Service: NetceteraThreeDS2Service

    override fun initialize(context: Context, uiCustomization: UiCustomization) {
        tryCatch {
            // The factory is called again on every `initialize`, so a second call replaces the
            // stored reference before the SDK's own initialize runs. If that SDK call fails, the
            // error arrives as SdkAlreadyInitializedException or one of the other mapped types.
            threeDs2Service = serviceFactory()
            threeDs2Service.initialize(
                context,
                configFactory(context),
                getDefaultLocale(context),
                uiCustomization.toNetceteraType()
            )
        }
    }

    /**
     * Each SDK warning becomes a new sqip Warning; an empty SDK list gives an empty list.
     */
    override fun getWarnings(): List<Warning> =
        tryCatch {
            threeDs2Service.warnings.map { it.toSquareType() }
        }

    override fun getSDKVersion(): String =
        tryCatch {
            threeDs2Service.sdkVersion
        }

    /**
     * The returned object is a fresh wrapper around the SDK transaction. Its own calls are also
     * routed through `tryCatch`.
     */
    override fun createTransaction(directoryServerID: String, messageVersion: String): Transaction =
        tryCatch {
            threeDs2Service.createTransaction(directoryServerID, messageVersion)
                .toSquareType()
        }

    override fun cleanup(context: Context) {
        tryCatch {
            threeDs2Service.cleanup(context)
        }
    }

    /**
     * Builds a language-country tag from the first locale of the current configuration, for
     * example language "en" and country "US" give "en-US".
     */
    private fun getDefaultLocale(context: Context): String {
        val locale = context.resources.configuration.locales[0]
        return locale.language + "-" + locale.country
    }

    /**
     * Executes the [block] and converts the Netcetera SDK exceptions to their Square counterparts
     * so that they do not leak from the Netcetera SDK. Other exceptions are rethrown unchanged.
     */
    internal fun <R> tryCatch(block: () -> R): R {
        // Catches any Exception, not only SDK ones. `toSquareType` returns the same instance for
        // unmapped types, so those are rethrown as they were.
        try {
            return block()
        } catch (e: Exception) {
            throw e.toSquareType()
        }
    }

    /**
     * Copies the four text style values shared by every SDK customization kind. It returns the
     * receiver through `apply`, so callers can chain their kind-specific settings after it.
     */
    private fun <T : Customization> T.applyStyleFrom(
        customization: sqip.internal.verification.threeds.ui.Customization
    ) =
        apply {
            setTextColor(customization.textColor)
            setDarkTextColor(customization.darkTextColor)
            setTextFontSize(customization.textFontSize)
            setTextFontName(customization.textFontName)
        }

    /**
     * Always builds a new SDK customization. Text box, toolbar and label are set unconditionally,
     * while buttons are set only for the types present in `buttons`; an empty list sets none.
     */
    private fun UiCustomization.toNetceteraType(): NetceteraUiCustomization {
        val out = NetceteraUiCustomization()

        out.textBoxCustomization =
            TextBoxCustomization()
                .applyStyleFrom(textBox)
                .apply {
                    borderWidth = textBox.borderWidth
                    borderColor = textBox.borderColor
                    cornerRadius = textBox.cornerRadius
                    darkBorderColor = textBox.darkBorderColor
                }

        out.toolbarCustomization =
            ToolbarCustomization()
                .applyStyleFrom(toolbar)
                .apply {
                    headerText = toolbar.headerText
                    buttonText = toolbar.buttonText
                    backgroundColor = toolbar.backgroundColor
                    darkBackgroundColor = toolbar.darkBackgroundColor
                }

        out.labelCustomization =
            LabelCustomization()
                .applyStyleFrom(label)
                .apply {
                    headingTextColor = label.headingTextColor
                    headingDarkTextColor = label.headingDarkTextColor
                    headingTextFontSize = label.headingTextFontSize
                    headingTextFontName = label.headingTextFontName
                }

        // Each entry is registered under its own button type. This is how the SDK keys per-button
        // styling.
        buttons.forEach {
            out.setButtonCustomization(
                ButtonCustomization()
                    .applyStyleFrom(it)
                    .apply {
                        backgroundColor = it.backgroundColor
                        darkBackgroundColor = it.darkBackgroundColor
                        cornerRadius = it.cornerRadius
                    },
                it.buttonType.toNetceteraType()
            )
        }

        return out
    }

    /**
     * An exhaustive `when` used as an expression, so adding a ButtonType constant without mapping
     * it here stops compilation.
     */
    private fun sqip.internal.verification.threeds.ui.Customization.ButtonType.toNetceteraType() =
        when (this) {
            SUBMIT -> NetceteraUiCustomization.ButtonType.SUBMIT
            CONTINUE -> NetceteraUiCustomization.ButtonType.CONTINUE
            NEXT -> NetceteraUiCustomization.ButtonType.NEXT
            CANCEL -> NetceteraUiCustomization.ButtonType.CANCEL
            RESEND -> NetceteraUiCustomization.ButtonType.RESEND
        }

    /**
     * ThreeDSRequestorAppURL shall be set for the Netcetera's SDK payment challenge.
     * The "?transID=" query with the transaction ID is appended to the ThreeDSRequestorAppURL.
     *
     * @param transactionId the SDK transaction ID to append
     */
    internal fun ChallengeParameters.toNetceteraType(
        transactionId: String
    ): NetceteraChallengeParameters {
        // Copies the four ACS and server identifiers one to one. Only the requestor app URL is
        // derived.
        return NetceteraChallengeParameters().also {
            it.set3DSServerTransactionID(threeDsServerTransactionID)
            it.acsRefNumber = acsRefNumber
            it.acsSignedContent = acsSignedContent
            it.acsTransactionID = acsTransactionID
            // The transaction ID is concatenated as is after the prefix, which already ends with
            // the query key. An ID "abc" therefore makes the URL end in "transID=abc".
            it.threeDSRequestorAppURL = "$THREEDS_URL_PREFIX$transactionId"
        }
    }

    /**
     * Returns an anonymous SDK receiver that forwards each SDK callback to the wrapped sqip
     * receiver.
     */
    private fun ChallengeStatusReceiver.toNetceteraType(): NetceteraChallengeStatusReceiver =
        object : NetceteraChallengeStatusReceiver {
            override fun completed(event: CompletionEvent) {
                // Unqualified, yet it reaches the sqip receiver, because the argument is a sqip
                // CompletionEvent and so does not match this object's own `completed` overload.
                completed(ChallengeStatusReceiver.CompletionEvent(event.sdkTransactionID, event.transactionStatus))
            }

            override fun cancelled() {
                // The label is required here. An unqualified no-argument call would resolve to
                // this same override and recurse forever; the same holds for `timedout`.
                this@toNetceteraType.cancelled()
            }

            override fun timedout() {
                this@toNetceteraType.timedout()
            }

            override fun protocolError(event: ProtocolErrorEvent) {
                // Resolves to the sqip receiver for the same overload reason as `completed`. It
                // copies all six fields of the SDK error message.
                protocolError(
                    ChallengeStatusReceiver.ProtocolErrorEvent(
                        errorMessage = ChallengeStatusReceiver.ProtocolErrorEvent.ErrorMessage(
                            errorCode = event.errorMessage.errorCode,
                            errorComponent = event.errorMessage.errorComponent,
                            errorDescription = event.errorMessage.errorDescription,
                            errorDetails = event.errorMessage.errorDetails,
                            errorMessageType = event.errorMessage.errorMessageType,
                            messageVersionNumber = event.errorMessage.messageVersionNumber
                        ),
                        sdkTransactionID = event.sdkTransactionID
                    )
                )
            }

            override fun runtimeError(event: RuntimeErrorEvent) {
                runtimeError(ChallengeStatusReceiver.RuntimeErrorEvent(event.errorCode, event.errorMessage))
            }
        }

    /**
     * Maps the four known SDK exception types to sqip types, keeping message and cause, and for
     * runtime errors also the error code. Any other exception is returned as itself.
     */
    private fun Exception.toSquareType() =
        when (this) {
            is NetceteraSdkAlreadyInitializedException ->
                SdkAlreadyInitializedException(message, cause)
            is NetceteraSdkNotInitializedException -> SdkNotInitializedException(message, cause)
            is NetceteraInvalidInputException -> InvalidInputException(message, cause)
            is NetceteraSdkRuntimeException -> SdkRuntimeException(message, cause, errorCode)
            else -> this
        }

    private fun NetceteraAuthenticationRequestParameters.toSquareType() =
        AuthenticationRequestParameters(
            deviceData,
            messageVersion,
            sdkAppID,
            sdkEphemeralPublicKey,
            sdkReferenceNumber,
            sdkTransactionID
        )

    /**
     * Matches severity by enum constant name. `valueOf` throws IllegalArgumentException if the SDK
     * reports a name missing from the sqip Severity enum.
     */
    private fun NetceteraWarning.toSquareType() =
        Warning(id, message, Severity.valueOf(severity.name))

    private fun NetceteraTransaction.toSquareType() =
        object : Transaction {
            // Holds the extension receiver under a name so the members below can reach the SDK
            // transaction without label syntax.
            val netceteraTransaction = this@toSquareType

            override fun close() {
                tryCatch {
                    netceteraTransaction.close()
                }
            }

            override fun doChallenge(
                activity: Activity?,
                challengeParameters: ChallengeParameters,
                challengeStatusReceiver: ChallengeStatusReceiver,
                timeOut: Int
            ) {
                // The SDK's sdkTransactionID for this same transaction feeds the requestor app
                // URL. The sqip receiver is wrapped so SDK callbacks reach it. The activity may be
                // null and is passed through as given.
                tryCatch {
                    netceteraTransaction.doChallenge(
                        activity,
                        challengeParameters.toNetceteraType(
                            netceteraTransaction.authenticationRequestParameters.sdkTransactionID
                        ),
                        challengeStatusReceiver.toNetceteraType(),
                        timeOut
                    )
                }
            }

            override val authenticationRequestParameters: AuthenticationRequestParameters
                get() = tryCatch {
                    netceteraTransaction.authenticationRequestParameters.toSquareType()
                }

            override fun getProgressView(activity: Activity): ProgressView {
                // Only obtaining the view goes through `tryCatch`. The show, hide and query calls
                // below call the SDK view directly, so exceptions from them propagate unmapped.
                val netceteraProgressView = tryCatch {
                    netceteraTransaction.getProgressView(activity)
                }
                // Delegates to the Netcetera progress view.
                return object : ProgressView {
                    override fun showProgress() {
                        netceteraProgressView.showProgress()
                    }

                    override fun hideProgress() {
                        netceteraProgressView.hideProgress()
                    }

                    override fun isProgressShown(): Boolean = netceteraProgressView.isProgressShown
                }
            }
        }

    companion object {
        /**
         * Fixed requestor URL up to and including the transaction-ID query key. The ID is appended
         * by `ChallengeParameters.toNetceteraType`.
         */
        private const val THREEDS_URL_PREFIX = "https://requestor.netcetera.com?transID="
    }
}
