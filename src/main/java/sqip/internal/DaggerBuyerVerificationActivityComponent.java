/*
 * Builds the object graph for a buyer verification activity: each component instance creates its
 * providers once in its constructor, and inject gives the activity a controller factory and an
 * event logger. Providers wrapped in DoubleCheck compute their object on the first get and return
 * it on every later get. So the HTTP client, Moshi, the device id, both Retrofit instances, the
 * 3DS client and the event logger are shared within one component. Unwrapped providers build a
 * fresh object on each get. The builder holds no state, so build and create both return a new,
 * independent graph.
 */
package sqip.internal;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.squareup.common.truststore.SquareTruststore;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import sqip.internal.event.EventLogger;
import sqip.internal.event.EventLogger_Real_Factory;
import sqip.internal.event.EventModule;
import sqip.internal.event.EventModule_EventJsonAdapterFactory;
import sqip.internal.event.EventModule_EventStreamServiceFactory;
import sqip.internal.event.EventModule_EventsUploadExecutorFactory;
import sqip.internal.event.EventModule_RetrofitFactory;
import sqip.internal.event.EventStreamService;
import sqip.internal.event.IapEventJsonData;
import sqip.internal.verification.BuyerVerificationActivity;
import sqip.internal.verification.BuyerVerificationActivity_MembersInjector;
import sqip.internal.verification.BuyerVerificationController;
import sqip.internal.verification.BuyerVerificationControllerFactory;
import sqip.internal.verification.BuyerVerificationController_Factory;
import sqip.internal.verification.BuyerVerificationModule;
import sqip.internal.verification.BuyerVerificationModule_CreateErrorResponseAdapterFactory;
import sqip.internal.verification.BuyerVerificationModule_DelayedExecutorFactory;
import sqip.internal.verification.BuyerVerificationModule_ProvideSpeleoIdFactory;
import sqip.internal.verification.BuyerVerificationModule_SquareThreeDsServiceFactory;
import sqip.internal.verification.models.ConnectErrorResponse;
import sqip.internal.verification.server.RealSquareThreeDsClient;
import sqip.internal.verification.server.RealSquareThreeDsClient_Factory;
import sqip.internal.verification.server.SquareThreeDsClient;
import sqip.internal.verification.server.SquareThreeDsService;
import sqip.internal.verification.threeds.ThreeDS2Service;
import sqip.internal.verification.vendor.SquareThreeDsVerifier;
import sqip.internal.verification.vendor.SquareThreeDsVerifier_Factory;
import sqip.internal.verification.vendor.Verifier;
import sqip.internal.verification.vendor.VerifierEventLogger;
import sqip.internal.verification.vendor.VerifierEventLogger_Factory;
import sqip.internal.verification.vendor.netcetera.NetceteraModule_Companion_ThreeDS2ServiceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBuyerVerificationActivityComponent {
  // Components come only from the static builder and create methods; nothing here calls this
  // constructor.
  private DaggerBuyerVerificationActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Same result as builder().build(), because no builder setter changes what build produces.
  public static BuyerVerificationActivityComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder buyerVerificationModule(BuyerVerificationModule buyerVerificationModule) {
      // The argument is only null-checked and then dropped, so null throws and any other instance
      // has no effect on the graph; the other module setters behave the same way.
      Preconditions.checkNotNull(buyerVerificationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder androidModule(AndroidModule androidModule) {
      Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder httpModule(HttpModule httpModule) {
      Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder urlModule(UrlModule urlModule) {
      Preconditions.checkNotNull(urlModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder eventModule(EventModule eventModule) {
      Preconditions.checkNotNull(eventModule);
      return this;
    }

    /**
     * Each call returns a separate component with its own cached objects, so two builds share no
     * HTTP client, device id or event logger.
     */
    public BuyerVerificationActivityComponent build() {
      return new BuyerVerificationActivityComponentImpl();
    }
  }

  private static final class BuyerVerificationActivityComponentImpl implements BuyerVerificationActivityComponent {
    private final BuyerVerificationActivityComponentImpl buyerVerificationActivityComponentImpl = this;

    private Provider<Moshi> moshiProvider;

    private Provider<JsonAdapter<ConnectErrorResponse>> createErrorResponseAdapterProvider;

    private Provider<SquareTruststore> squareTruststoreProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<String> squareDeviceIdProvider;

    private Provider<Locale> provideLocaleProvider;

    private Provider<SquareHeadersInterceptor> squareHeadersInterceptorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<String> paymentUrlProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SquareThreeDsService> squareThreeDsServiceProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<String> installerPackageNameProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<SpeleoIdGenerator> speleoIdGeneratorProvider;

    private Provider<String> provideSpeleoIdProvider;

    private Provider<RealSquareThreeDsClient> realSquareThreeDsClientProvider;

    private Provider<ThreeDS2Service> threeDS2ServiceProvider;

    private Provider<String> eventsUrlProvider;

    /**
     * A second Retrofit instance, built from the same OkHttp client and Moshi but based on the
     * events URL instead of the payment URL, so event uploads and 3DS calls go to different base
     * URLs.
     */
    private Provider<Retrofit> retrofitProvider2;

    private Provider<EventStreamService> eventStreamServiceProvider;

    private Provider<ExecutorService> eventsUploadExecutorProvider;

    private Provider<JsonAdapter<IapEventJsonData>> eventJsonAdapterProvider;

    private Provider<ApkInfo> apkInfoProvider;

    private Provider<EventLogger.Real> realProvider;

    private Provider<VerifierEventLogger> verifierEventLoggerProvider;

    private Provider<SquareThreeDsVerifier> squareThreeDsVerifierProvider;

    private Provider<BuyerVerificationController> buyerVerificationControllerProvider;

    /**
     * Only provider objects are created here. No service, client or logger behind them is built
     * until its first get, yet every field is set before inject can run.
     */
    private BuyerVerificationActivityComponentImpl() {

      initialize();

    }

    /**
     * A new factory is made on each call, but it wraps the cached controller provider, so any
     * controller read from that provider is the same instance for this component.
     */
    private BuyerVerificationControllerFactory buyerVerificationControllerFactory() {
      return new BuyerVerificationControllerFactory(buyerVerificationControllerProvider);
          }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.moshiProvider = DoubleCheck.provider((Provider)HttpModule_MoshiFactory.create());

      this.createErrorResponseAdapterProvider = DoubleCheck.provider(BuyerVerificationModule_CreateErrorResponseAdapterFactory.create(moshiProvider));

      // A new application factory is created at each use in this method instead of being kept in a
      // field.
      this.squareTruststoreProvider = DoubleCheck.provider((Provider)HttpModule_SquareTruststoreFactory.create((Provider)AndroidModule_ApplicationFactory.create()));

      this.sharedPreferencesProvider = DoubleCheck.provider((Provider)HttpModule_SharedPreferencesFactory.create((Provider)AndroidModule_ApplicationFactory.create()));

      // Cached so that the headers interceptor, device info and the event logger all read one
      // device id, derived from the shared preferences.
      this.squareDeviceIdProvider = DoubleCheck.provider((Provider)HttpModule_SquareDeviceIdFactory.create(sharedPreferencesProvider));

      // Not cached: each get calls the locale provision again instead of returning a stored value.
      this.provideLocaleProvider = (Provider)HttpModule_ProvideLocaleFactory.create((Provider)AndroidModule_ApplicationFactory.create());

      // Not cached, but its only consumer here is the cached OkHttp client, so in practice one
      // interceptor is built per component.
      this.squareHeadersInterceptorProvider = (Provider)SquareHeadersInterceptor_Factory.create(squareDeviceIdProvider, provideLocaleProvider);

      // One client per component, carrying the trust store, the headers interceptor and a gzip
      // request interceptor. Both Retrofit instances reuse it.
      this.okHttpClientProvider = DoubleCheck.provider((Provider)HttpModule_OkHttpClientFactory.create(squareTruststoreProvider, squareHeadersInterceptorProvider, (Provider)GzipRequestInterceptor_Factory.create()));

      this.paymentUrlProvider = DoubleCheck.provider((Provider)UrlModule_PaymentUrlFactory.create());

      this.retrofitProvider = DoubleCheck.provider((Provider)HttpModule_RetrofitFactory.create(okHttpClientProvider, moshiProvider, paymentUrlProvider));

      this.squareThreeDsServiceProvider = DoubleCheck.provider(BuyerVerificationModule_SquareThreeDsServiceFactory.create(retrofitProvider));

      this.connectivityManagerProvider = DoubleCheck.provider((Provider)HttpModule_ConnectivityManagerFactory.create((Provider)AndroidModule_ApplicationFactory.create()));

      // Not cached itself, but read by the cached 3DS client, so only one monitor is built through
      // that path.
      this.networkMonitorProvider = (Provider)NetworkMonitor_Factory.create(connectivityManagerProvider);

      this.resourcesProvider = (Provider)AndroidModule_ResourcesFactory.create((Provider)AndroidModule_ApplicationFactory.create());

      this.installerPackageNameProvider = DoubleCheck.provider((Provider)HttpModule_InstallerPackageNameFactory.create((Provider)AndroidModule_ApplicationFactory.create()));

      this.deviceInfoProvider = (Provider)DeviceInfo_Factory.create(installerPackageNameProvider, provideLocaleProvider, (Provider)AndroidModule_ApplicationFactory.create(), squareDeviceIdProvider);

      this.speleoIdGeneratorProvider = DoubleCheck.provider((Provider)SpeleoIdGenerator_Factory.create());

      // Not cached: every get asks the single cached generator again, so callers that call get
      // repeatedly may see different ids.
      this.provideSpeleoIdProvider = BuyerVerificationModule_ProvideSpeleoIdFactory.create(speleoIdGeneratorProvider);

      // Cached because both the verifier and the controller depend on it, so they receive the same
      // client instance.
      this.realSquareThreeDsClientProvider = DoubleCheck.provider(RealSquareThreeDsClient_Factory.create(createErrorResponseAdapterProvider, squareThreeDsServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider, provideSpeleoIdProvider));

      this.threeDS2ServiceProvider = DoubleCheck.provider(NetceteraModule_Companion_ThreeDS2ServiceFactory.create());

      this.eventsUrlProvider = DoubleCheck.provider((Provider)UrlModule_EventsUrlFactory.create());

      this.retrofitProvider2 = DoubleCheck.provider((Provider)EventModule_RetrofitFactory.create(okHttpClientProvider, moshiProvider, eventsUrlProvider));

      this.eventStreamServiceProvider = DoubleCheck.provider((Provider)EventModule_EventStreamServiceFactory.create(retrofitProvider2));

      this.eventsUploadExecutorProvider = DoubleCheck.provider((Provider)EventModule_EventsUploadExecutorFactory.create());

      this.eventJsonAdapterProvider = DoubleCheck.provider((Provider)EventModule_EventJsonAdapterFactory.create(moshiProvider));

      this.apkInfoProvider = (Provider)ApkInfo_Factory.create((Provider)AndroidModule_ApplicationFactory.create());

      // One logger per component. The controller, the verifier event logger and the activity all
      // read this same instance.
      this.realProvider = DoubleCheck.provider((Provider)EventLogger_Real_Factory.create(eventStreamServiceProvider, eventsUploadExecutorProvider, eventJsonAdapterProvider, resourcesProvider, apkInfoProvider, provideLocaleProvider, squareDeviceIdProvider));

      // The double cast only widens the type from EventLogger.Real to EventLogger. The same cached
      // provider is passed, not a copy.
      this.verifierEventLoggerProvider = VerifierEventLogger_Factory.create((Provider<EventLogger>) (Provider)realProvider, resourcesProvider);

      // Not cached: each get builds a new verifier, with a new verifier event logger and a fresh
      // request to the delayed-executor factory. All of these verifiers share the one 3DS client,
      // the 3DS service and the underlying event logger.
      this.squareThreeDsVerifierProvider = SquareThreeDsVerifier_Factory.create(threeDS2ServiceProvider, verifierEventLoggerProvider, (Provider<SquareThreeDsClient>) (Provider)realSquareThreeDsClientProvider, BuyerVerificationModule_DelayedExecutorFactory.create());

      // Cached, so the verifier and controller behind it are built only once per component, on the
      // first get.
      this.buyerVerificationControllerProvider = DoubleCheck.provider(BuyerVerificationController_Factory.create((Provider<SquareThreeDsClient>) (Provider)realSquareThreeDsClientProvider, (Provider<Verifier>) (Provider)squareThreeDsVerifierProvider, (Provider<EventLogger>) (Provider)realProvider, resourcesProvider));
    }

    @Override
    public void inject(BuyerVerificationActivity activity) {
      injectBuyerVerificationActivity(activity);
    }

    private BuyerVerificationActivity injectBuyerVerificationActivity(
        BuyerVerificationActivity instance) {
      // The activity receives the view-model factory first and then the logger. That logger is the
      // same cached instance the controller uses, so the activity and the controller log through
      // one object.
      BuyerVerificationActivity_MembersInjector.injectViewModelFactory(instance, buyerVerificationControllerFactory());
      BuyerVerificationActivity_MembersInjector.injectEventLogger(instance, realProvider.get());
      return instance;
    }
  }
}
