/*
 * Builds the app's objects for Koin dependency injection from one class: each companion instance
 * holds a fixed index, and invoke(scope, parameters) switches on that index to construct one
 * object. Each constructor argument is pulled from the Koin scope by type, with no qualifier.
 * Several branches ask for types that other branches construct, such as MelveNorInteractor,
 * AemContentApi, ExpressLoginController, LoginByIdViewModel and MoveInFlowViewModel. When those
 * types are registered with these definitions, one lookup can set off nested constructions through
 * this same invoke. Only the index decides what is built, not the companion field's name.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.preference.PreferenceManager
import app.api.AccountApi
import app.api.AemContentApi
import api.ApiService
import app.api.ExtendedApi
import app.api.UserInfoService2
import app.action.BillingViewModel as AuthPresenter
import com.belvavex.clp_revamp.logger.DroidLogger
import com.belvavex.clp_revamp.logger.NSLoggerClient
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import melvenor.VelvivelPointsInteractor
import melvenor.MelveNorInteractor
import melvenor.MelveNorViewModel
import java.util.Objects
import java.util.Properties
import app.keychain.KeychainModule
import kotlin.jvm.internal.Lambda
import app.common.language.LanguageManager
import app.login.flow.MoveInAddressViewModel as AddressLookupInteractor
import app.login.flow.AuthRepository
import app.billing.flow.BillDetailPresenter as BillingAccountPresenter
import app.login.flow.BiometricLoginViewModel
import app.login.flow.SetupProfileViewModel as EBillingCheckEmailMapper
import app.login.flow.EmailVerifyViewModel
import app.login.flow.ExpressLoginController
import app.login.flow.LoginByIdViewModel
import app.login.flow.ProfileSetupViewModel as LoginContentViewModel
import app.login.flow.LoginFlowViewModel
import app.login.flow.LoginPageViewModel
import app.login.flow.LoginSendOtp
import app.login.flow.MoveInAddressViewModel
import app.login.flow.PageContentViewModel
import app.login.flow.WelcomeGuideViewModel
import movein.MoveInViewModel as MoveInFlowViewModel
import movein.flow.MoveInRoutingViewModel
import app.navigation.MainRouter
import app.network.interceptors.ActivityLogInterceptor
import app.subscriptions.ProgressOverlay
import app.login.flow.ResendOtpViewModel as AccountRegistrationViewModel
import app.profile.EBillingEmailPresenter
import app.profile.NicknameViewModel
import app.profile.PersonalInfoViewModel
import app.profile.RegisterAccountViewModel
import app.profile.SettingsViewModel
import app.profile.TncViewModel
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.billing.flow.TncDownloadViewModel
import app.billing.flow.TncModel
import app.token.TokenService
import app.net.BackendUrl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each instance acts as a two-argument function (Scope, ParametersHolder) -> Any, and every
 * companion entry passes arity 2 to Lambda to match Function2. The index is exposed as a plain JVM
 * field and is the instance's only state, so one instance can serve any number of resolutions.
 */
class KoinDefinition(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity),
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Thirty shared instances with indices 0 through 29, with no gaps or repeats. Adding a
     * definition means adding a new index here and a matching branch in invoke. An index with no
     * branch falls through to the else case instead of failing.
     */
    companion object {
        @JvmField val authPresenterDefinition = KoinDefinition(2, 0)
        /**
         * Index 1 yields the Retrofit-created AemContentApi service.
         */
        @JvmField val authServiceDefinition = KoinDefinition(2, 1)
        @JvmField val accountPresenterDefinition = KoinDefinition(2, 2)
        @JvmField val profileInteractorDefinition = KoinDefinition(2, 3)
        @JvmField val profileViewModelDefinition = KoinDefinition(2, 4)
        @JvmField val ssoRetrofitDefinition = KoinDefinition(2, 5)
        @JvmField val sessionManagerDefinition = KoinDefinition(2, 6)
        @JvmField val tokenRepositoryDefinition = KoinDefinition(2, 7)
        @JvmField val settingsPresenterDefinition = KoinDefinition(2, 8)
        @JvmField val nsLoggerDefinition = KoinDefinition(2, 9)
        @JvmField val loginRepositoryDefinition = KoinDefinition(2, 10)
        @JvmField val loginViewModelDefinition = KoinDefinition(2, 11)
        @JvmField val registrationDefinition = KoinDefinition(2, 12)
        @JvmField val otpPresenterDefinition = KoinDefinition(2, 13)
        @JvmField val cardListDefinition = KoinDefinition(2, 14)
        @JvmField val cardDetailDefinition = KoinDefinition(2, 15)
        @JvmField val paymentDefinition = KoinDefinition(2, 16)
        @JvmField val billingDefinition = KoinDefinition(2, 17)
        @JvmField val statementDefinition = KoinDefinition(2, 18)
        @JvmField val notificationDefinition = KoinDefinition(2, 19)
        @JvmField val localeDefinition = KoinDefinition(2, 20)
        @JvmField val cacheDefinition = KoinDefinition(2, 21)
        @JvmField val analyticsDefinition = KoinDefinition(2, 22)
        @JvmField val featureFlagDefinition = KoinDefinition(2, 23)
        @JvmField val networkMonitorDefinition = KoinDefinition(2, 24)
        @JvmField val deepLinkDefinition = KoinDefinition(2, 25)
        @JvmField val webViewDefinition = KoinDefinition(2, 26)
        @JvmField val biometricDefinition = KoinDefinition(2, 27)
        @JvmField val helpDefinition = KoinDefinition(2, 28)
        /**
         * Index 29 has no branch of its own, so invoke's else case builds NicknameViewModel for
         * it.
         */
        @JvmField val nicknameDefinition = KoinDefinition(2, 29)
    }

    /**
     * Every call constructs a new object, so whether a result is reused depends on how the
     * definition is registered with Koin. Each scope.get with a null qualifier looks up the
     * default definition for that class, and Koin throws when none exists, which aborts the whole
     * construction. Arguments are resolved left to right, so the order of scope.get calls must
     * match each constructor's parameter list.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Any index outside 0..28 reaches else, including 29 and any negative value.
        when (index) {
            0 -> {
                // AuthPresenter is an import alias, so the object built here is an
                // app.action.BillingViewModel taking five scope objects.
                return AuthPresenter(
                    scope.get(UserInfoService2::class, null),
                    scope.get(MainRouter::class, null),
                    scope.get(ClpCommonInteractor::class, null),
                    scope.get(ApiService::class, null),
                    scope.get(TokenService::class, null)
                )
            }
            1 -> {
                // Retrofit service for the SSO AEM content endpoints
                val builder = Retrofit.Builder()
                // With the RxJava2 adapter, AemContentApi methods can return RxJava 2 types.
                // Retrofit consults custom call adapters before its built-in ones.
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // The Converter.Factory comes from the scope, so whatever factory is registered
                // there decides how request and response bodies are converted for this service.
                builder.addConverterFactory(scope.get<Converter.Factory>(Converter.Factory::class, null))
                val client: OkHttpClient = scope.get(OkHttpClient::class, null)
                // If the lookup yields null, this throws NullPointerException with the message
                // client == null before the builder ever sees the client.
                Objects.requireNonNull(client, "client == null")
                builder.client(client)
                // The fixed base URL ends in a slash. Retrofit rejects a base URL whose path lacks
                // one, and it resolves the relative endpoint paths of AemContentApi against this
                // base.
                builder.baseUrl(BackendUrl.of("https://api.utility.example/ts1/ms/profile/identity/auth/account/sso/aem/"))
                // A new Retrofit instance and service proxy are made on every call. build() would
                // fail without the base URL set above.
                return builder.build().create(AemContentApi::class.java)
            }
            2 -> {
                // Indices 3 and 4 both request MelveNorInteractor, so when that type is registered
                // through this definition, building either of them first builds or fetches this
                // object.
                return MelveNorInteractor(
                    scope.get(UserInfoService2::class, null),
                    scope.get(AccountApi::class, null),
                    scope.get(ExtendedApi::class, null),
                    scope.get(MainRouter::class, null),
                    scope.get(ClpCommonInteractor::class, null)
                )
            }
            // SettingsViewModel receives UserInfoService2 in both its second and third positions.
            // Each position gets whatever Koin returns for that type, which is one shared object
            // only if the type is registered as a single.
            3 -> {
                // This asks for MelveNorInteractor, the type index 2 builds, along with ten other
                // dependencies in fixed positional order.
                return SettingsViewModel(
                    scope.get(AccountApi::class, null),
                    scope.get(UserInfoService2::class, null),
                    scope.get(UserInfoService2::class, null),
                    scope.get(MainRouter::class, null),
                    scope.get(
                        MelveNorInteractor::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    ),
                    scope.get(
                        TokenService::class,
                        null
                    ),
                    scope.get(
                        ClpCommonInteractor::class,
                        null
                    ),
                    scope.get(
                        LanguageManager::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            4 -> {
                // MelveNorViewModel and index 3 both take MelveNorInteractor. Whether they share
                // one instance depends on how that type is registered.
                return MelveNorViewModel(
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        MelveNorInteractor::class,
                        null
                    ),
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            5 -> {
                // The first argument is AemContentApi, the service index 1 builds. Resolving this
                // interactor can therefore build a Retrofit instance before the other four lookups
                // run.
                return VelvivelPointsInteractor(
                    scope.get(
                        AemContentApi::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    )
                )
            }
            6 -> {
                // EBillingCheckEmailMapper is an alias for SetupProfileViewModel. Its last two
                // arguments are MoveInFlowViewModel (index 18) and LoginByIdViewModel (index 21).
                // Those in turn pull in AddressLookupInteractor and ExpressLoginController, so
                // this single lookup walks a chain of other definitions in argument order: the
                // move-in chain first, then the login chain.
                return EBillingCheckEmailMapper(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    ),
                    scope.get(
                        TokenService::class,
                        null
                    ),
                    scope.get(
                        AuthRepository::class,
                        null
                    ),
                    scope.get(
                        MoveInFlowViewModel::class,
                        null
                    ),
                    scope.get(
                        LoginByIdViewModel::class,
                        null
                    )
                )
            }
            7 -> {
                // ExpressLoginController takes UserInfoService2 in positions four and five.
                // LoginByIdViewModel at index 21 depends on it.
                return ExpressLoginController(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        TokenService::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    ),
                    scope.get(
                        LanguageManager::class,
                        null
                    )
                )
            }
            8 -> {
                // Indices 8, 9, 15, 16 and 17 share the same three-argument shape: MainRouter,
                // ApiService, ProgressOverlay, in that order.
                return EmailVerifyViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            9 -> {
                // BillingAccountPresenter is the alias for BillDetailPresenter from
                // app.billing.flow.
                return BillingAccountPresenter(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            10 -> {
                // This class is also imported under the alias AddressLookupInteractor, and index
                // 18 requests it by that alias. Both names refer to the one class constructed
                // here, which in turn needs PersonalInfoViewModel from the scope.
                return MoveInAddressViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        PersonalInfoViewModel::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    )
                )
            }
            11 -> {
                // LoginContentViewModel is an alias for ProfileSetupViewModel. Like index 5, it
                // needs the AemContentApi built at index 1.
                return LoginContentViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        AemContentApi::class,
                        null
                    ),
                    scope.get(
                        LanguageManager::class,
                        null
                    )
                )
            }
            // Unlike the other branches, this one reads device preferences and configures the
            // logger it creates before returning it.
            12 -> {
                // Because the DroidLogger is typed as NSLoggerClient, the handler, remoteHost,
                // remotePort and options members used below are reached through that type.
                val nsLoggerClient: NSLoggerClient =
                    DroidLogger(scope.get(Context::class, null))
                // Context is resolved a second time, here to open the app's default
                // SharedPreferences file.
                val prefs: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(scope.get(
                        Context::class,
                        null
                    ))
                // getString falls back to the built-in host only when the key is absent. A stored
                // value is used exactly as saved, with no format check.
                val nsloggerIp: String? = prefs.getString("nsloggerIp", "10.0.2.2")
                // The port is kept as a string preference and parsed here. A stored value that is
                // not a decimal integer, such as "" or "abc", parses to null, and the 50000 after
                // ?: then applies, as it does when getString returns null.
                val nsloggerPort: Int =
                    prefs.getString("nsloggerPort", "50000")?.toIntOrNull() ?: 50000
                // The lock is held on the client while its handler is checked and its host
                // settings are changed. Other code that synchronizes on the same client therefore
                // sees the check and the update as one step.
                synchronized(nsLoggerClient) {
                    if (nsLoggerClient.handler != null) {
                        // logger thread already running: hand it the new remote host
                        val properties = Properties()
                        properties.setProperty("remoteHost", nsloggerIp)
                        // The port travels as text: 50000 becomes "50000", and a stored "8080"
                        // becomes "8080". toIntOrNull checks only the format, so a value such as
                        // "70000" passes through unchanged.
                        properties.setProperty("remotePort", Integer.toString(nsloggerPort))
                        properties.setProperty("useSSL", "1")
                        val handler: Handler = nsLoggerClient.handler
                        // obtainMessage(5, properties) sets what to 5 and carries the Properties
                        // in Message.obj. The handler's thread applies the change later, so it is
                        // not yet in effect when this method returns.
                        handler.sendMessage(handler.obtainMessage(5, properties))
                    } else {
                        // not started yet: keep the host for when it starts
                        nsLoggerClient.remoteHost = nsloggerIp
                        // These fields are set directly only on the path where no handler exists
                        // yet.
                        nsLoggerClient.remotePort = nsloggerPort
                        // The or keeps every existing option bit and adds 4. Options 1 becomes 5,
                        // and options that already include 4 stay unchanged, so repeating this
                        // gives the same value.
                        nsLoggerClient.options = nsLoggerClient.options or 4
                    }
                }
                // The client is returned on both paths, with its settings either already applied
                // or queued to its handler.
                return nsLoggerClient
            }
            13 -> {
                // LoginSendOtp and index 14 both start with ApiService, MainRouter,
                // ProgressOverlay, KeychainModule, AuthRepository and LanguageManager, in that
                // order. Index 14 then adds three more arguments.
                return LoginSendOtp(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    ),
                    scope.get(
                        AuthRepository::class,
                        null
                    ),
                    scope.get(
                        LanguageManager::class,
                        null
                    )
                )
            }
            14 -> {
                // The last argument, LoginByIdViewModel, is built by index 21, which itself needs
                // the ExpressLoginController from index 7. Resolving this one can therefore
                // construct both first.
                return BiometricLoginViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    ),
                    scope.get(
                        AuthRepository::class,
                        null
                    ),
                    scope.get(
                        LanguageManager::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        TokenService::class,
                        null
                    ),
                    scope.get(
                        LoginByIdViewModel::class,
                        null
                    )
                )
            }
            15 -> {
                // RegisterAccountViewModel, from app.profile, takes the same three dependencies in
                // the same order as index 8.
                return RegisterAccountViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            16 -> {
                return EBillingEmailPresenter(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            17 -> {
                // AccountRegistrationViewModel is an alias for ResendOtpViewModel from
                // app.login.flow.
                return AccountRegistrationViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            18 -> {
                // MoveInFlowViewModel is the alias for movein.MoveInViewModel, and indices 6 and
                // 19 request it. Its seventh argument, AddressLookupInteractor, is the type index
                // 10 builds. That type also needs PersonalInfoViewModel, which this constructor
                // requests directly as its sixth argument.
                return MoveInFlowViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        TokenService::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        PersonalInfoViewModel::class,
                        null
                    ),
                    scope.get(
                        AddressLookupInteractor::class,
                        null
                    ),
                    scope.get(
                        LanguageManager::class,
                        null
                    )
                )
            }
            19 -> {
                // MoveInRoutingViewModel depends on MoveInFlowViewModel, so resolving it also
                // resolves the whole chain behind index 18.
                return MoveInRoutingViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        MoveInFlowViewModel::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    )
                )
            }
            20 -> {
                // LoginFlowViewModel takes six scope objects. Unlike the login branches at 13 and
                // 14, it takes no AuthRepository or LanguageManager.
                return LoginFlowViewModel(
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        TokenService::class,
                        null
                    ),
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    )
                )
            }
            21 -> {
                // LoginByIdViewModel receives UserInfoService2 twice, in positions four and five,
                // plus the ExpressLoginController from index 7. Indices 6 and 14 request this
                // type.
                return LoginByIdViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        MainRouter::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        UserInfoService2::class,
                        null
                    ),
                    scope.get(
                        ExpressLoginController::class,
                        null
                    ),
                    scope.get(
                        KeychainModule::class,
                        null
                    )
                )
            }
            22 -> {
                // TncViewModel comes from app.profile. Indices 22 and 24 through 28 all take
                // ApiService followed by ProgressOverlay.
                return TncViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            23 -> {
                // ActivityLogInterceptor needs nothing from the scope. Every call creates a fresh
                // one, so any sharing comes only from how the definition is registered.
                return ActivityLogInterceptor()
            }
            24 -> {
                return LoginPageViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            25 -> {
                return PageContentViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            26 -> {
                return WelcomeGuideViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            27 -> {
                // TncModel and TncDownloadViewModel at index 28 both come from app.billing.flow.
                return TncModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            28 -> {
                return TncDownloadViewModel(
                    scope.get(
                        ApiService::class,
                        null
                    ),
                    scope.get(
                        ProgressOverlay::class,
                        null
                    )
                )
            }
            else -> {
                // NicknameViewModel is built for index 29 and for any index without its own
                // branch, so an unknown index yields this type rather than an error. Its arguments
                // are MainRouter, ProgressOverlay and ApiService, in that order.
                return (
                        NicknameViewModel(
                            scope.get(
                                MainRouter::class,
                                null
                            ),
                            scope.get(
                                ProgressOverlay::class,
                                null
                            ),
                            scope.get(
                                ApiService::class,
                                null
                            )
                        )
                        )
            }
        }
    }
}
