/*
 * A Fragment base that the app's screens extend. It pulls shared services in through Koin, draws
 * the host activity's shared toolbar from overridable hooks, and ties its own lifecycle to an Rx
 * disposable container and an injected lifecycle observer. The calls run in order: onAttach
 * applies the locale configuration, onViewCreated clears the bag and registers the observer, and
 * onStart redraws the bar. After that, onResume replays a pending deep link, and onDestroy
 * unregisters the observer and disposes the bag. Subclasses change the bar only by overriding the
 * bar hooks, which renderBar reads again each time it runs.
 */
package com.belvavex.clp_revamp.baseClass

import android.content.Context
import android.content.res.Configuration
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.dorrinor.DialogClickNoOp
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.showInfoDialog
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.lifecycle.AppLifeCycleModule
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen
import com.belvavex.clp_revamp.modules.splash.screen.SplashScreen
import com.belvavex.clp_revamp.modules.splash.screen.AdvertisingScreen
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import org.koin.android.ext.android.inject

/**
 * Services are resolved lazily by Koin, so they are first created on first access rather than when
 * the fragment is constructed.
 */
abstract class BaseScreen : Fragment() {
    /**
     * Added as an observer of this fragment's lifecycle in onViewCreated and removed again in
     * onDestroy.
     */
    internal val screenLifeCycle: LifeCycleModule by inject()
    internal val appLifeCycle: AppLifeCycleModule by inject()
    /**
     * Cleared, not disposed, in onViewCreated, so it stays usable when the view is rebuilt; it is
     * disposed only in onDestroy, after which RxJava disposes anything added to it at once.
     */
    internal val disposeBag = CompositeDisposable()

    internal val router: MainRouter by inject()
    internal val languageManager: LanguageManager by inject()
    internal val activityIndicator: ProgressOverlay by inject()

    /**
     * The default None hides both the menu and back buttons in renderBar.
     */
    open fun leftBarType() : LeftBarType {
        return LeftBarType.None
    }
    /**
     * By default only Back does anything. It runs the onLeftBackBarAction hook first and then pops
     * the router. A Menu click also arrives here but is ignored unless a subclass overrides this
     * method.
     */
    open fun leftBarAction(barType: LeftBarType) {
        if (barType == LeftBarType.Back) {
            onLeftBackBarAction()
            router.pop()
        }
    }
    /**
     * Hook for subclasses that need work done before the router pops the screen.
     */
    open fun onLeftBackBarAction() {}

    open fun rightBarType() : RightBarType {
        return RightBarType.None
    }
    /**
     * Unless overridden, every right-bar type (Close, Notification or Download) pops the router,
     * since barType is not checked.
     */
    open fun rightBarAction(barType: RightBarType){
        router.pop()
    }

    /**
     * A null title reaches TextView.setText as null, which shows an empty title.
     */
    open fun barTitle() : String? {
        return null
    }

    open fun barColor() : Int {
        // requireContext throws when the fragment is detached; renderBar calls this from onStart,
        // when it is attached.
        return ContextCompat.getColor(requireContext(), 2131099920)
    }

    open fun isShowBarIcon() : Boolean {
        return true
    }

    open fun barTitleColor() : Int {
        return ContextCompat.getColor(requireContext(), 2131099865)
    }

    open fun isShowNavBar() : Boolean {
        return true
    }

    /**
     * Only when this returns true is subTitle() shown and the info icon given a click listener.
     */
    open fun isShowSubTitle() : Boolean { return false }

    open fun subTitle() : String{
        return ""
    }

    /**
     * Does nothing unless the host is an AppCompatActivity. Each requireViewById throws if the
     * activity layout lacks that id, so every host activity must carry all of these toolbar views.
     */
    open fun renderBar(){
        val activity = activity as? AppCompatActivity
        if(null != activity) {
            if(isShowNavBar()) {
                activity.supportActionBar?.show()
            } else {
                activity.supportActionBar?.hide()
            }

            val navView = activity.requireViewById<View>(R.id.navigationBarToolbarView)
            navView.setContentDescription("NavigationBarToolbarButton")
            navView.setBackgroundColor(barColor())
            val clpLabel = activity.requireViewById<TextView>(R.id.clpLabel)
            clpLabel.setText(LanguageStrings.getString(2131758334))

            val titleView = activity.requireViewById<TextView>(R.id.titleTextView)
            // Line breaks become spaces so that a title such as "My\nBill" shows as "My Bill" on
            // one line.
            titleView.setText(barTitle()?.replace("\n"," "))
            titleView.setTextColor(barTitleColor())
            titleView.setContentDescription("NavigationBarTitleLabel")

            //Menu
            val menuBtn = activity.requireViewById<View>(R.id.menuButton)
            menuBtn.setContentDescription("NavigationBarMenuButton")
            //Back
            val backBtn = activity.requireViewById<View>(R.id.backButton)
            backBtn.setContentDescription("NavigationBarBackButton")

            val subTitle = activity.requireViewById<TextView>(R.id.subTitle)
            val subTitleIcon = activity.requireViewById<ImageView>(R.id.customNavigationBarIcon)
            val subTitleLayout = activity.requireViewById<ConstraintLayout>(R.id.customNavigationBar)

            // Only this view lookup is wrapped in a try block, so a missing icon layout is printed
            // and skipped instead of ending renderBar.
            if(isShowBarIcon()){
                try {
                    activity.requireViewById<View>(R.id.customNavigationBarIconLayout).visibility = View.VISIBLE
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }else {
                try {
                    activity.requireViewById<View>(R.id.customNavigationBarIconLayout).visibility = View.GONE
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            // The icon's click opens the info dialog with the lease description text passed
            // through ClpUtils.getMobilePrice.
            if(isShowSubTitle()){
                subTitleLayout.visibility = View.VISIBLE
                subTitle.text = subTitle()
                subTitleIcon.setOnClickListener { view ->
                    view.context?.showInfoDialog(activity,11,0,0, ClpUtils.getMobilePrice(getString(LanguageStrings.mobile_price_lease_desc_6_1_description)))
                }
            } else {
                subTitleLayout.visibility = View.GONE
            }

            // Leaves at most one of menu and back visible. Because listeners are set again on each
            // render, they replace the ones from an earlier call.
            when (leftBarType()) {
                LeftBarType.Menu -> {
                    menuBtn.visibility = View.VISIBLE
                    backBtn.visibility = View.GONE
                    menuBtn.setOnClickListener { leftBarAction(LeftBarType.Menu) }
                }
                LeftBarType.Back -> {
                    menuBtn.visibility = View.GONE
                    backBtn.visibility = View.VISIBLE
                    backBtn.setOnClickListener { leftBarAction(LeftBarType.Back) }
                }
                else -> {
                    menuBtn.visibility = View.GONE
                    backBtn.visibility = View.GONE
                }
            }

            val notiBtn = activity.requireViewById<View>(R.id.notiButton)
            notiBtn.setContentDescription("NavigationBarNotificationButton")
            val btnClose = activity.requireViewById<View>(R.id.btnClose)
            btnClose.setContentDescription("NavigationBarCloseButton")
            val downloadBtn = activity.requireViewById<View>(R.id.downloadButton)
            downloadBtn.setContentDescription("NavigationBarDownloadButton")
            // An exhaustive when: each case leaves at most one of close, notification and download
            // visible, and None hides all three.
            when (rightBarType()) {
                RightBarType.Close -> {
                    btnClose.visibility = View.VISIBLE
                    notiBtn.visibility = View.GONE
                    downloadBtn.visibility = View.GONE
                    btnClose.setOnClickListener { rightBarAction(RightBarType.Close) }
                }
                RightBarType.Notification -> {
                    btnClose.visibility = View.GONE
                    notiBtn.visibility = View.VISIBLE
                    downloadBtn.visibility = View.GONE
                    notiBtn.setOnClickListener { rightBarAction(RightBarType.Notification) }
                }
                RightBarType.Download -> {
                    btnClose.visibility = View.GONE
                    notiBtn.visibility = View.GONE
                    downloadBtn.visibility = View.VISIBLE
                    downloadBtn.setOnClickListener { rightBarAction(RightBarType.Download) }
                }
                RightBarType.None -> {
                    btnClose.visibility = View.GONE
                    notiBtn.visibility = View.GONE
                    downloadBtn.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onBackPressed() : Boolean {
        return false
    }

    /**
     * These getters give code outside the module access to the internal fields.
     */
    fun getRouter(): MainRouter {
        return router
    }

    fun getLanguageManager(): LanguageManager {
        return languageManager
    }

    fun getActivityIndicator(): ProgressOverlay {
        return activityIndicator
    }

    fun getDisposeBag(): CompositeDisposable {
        return disposeBag
    }

    fun getScreenLifeCycle(): LifeCycleModule {
        return screenLifeCycle
    }

    fun getAppLifeCycle():AppLifeCycleModule {
        return appLifeCycle
    }

    /**
     * Starts an ACTION_VIEW intent; startActivity throws ActivityNotFoundException when no
     * installed app can handle the URI.
     */
    fun openUrl(url: String){
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Reified inline, so T::class.java is known at the call site. From API 33 it uses the typed
     * getSerializable. On older versions it falls back to the untyped call with a safe cast, which
     * yields null when the stored value is not a T.
     */
    inline fun <reified T : Serializable> Bundle.customGetSerializable(key: String): T? {
        return if (Build.VERSION.SDK_INT >= 33) {
            getSerializable(key, T::class.java)
        } else {
            getSerializable(key) as? T
        }
    }

    /**
     * Unregisters the observer and then disposes every pending subscription, so no Rx callback
     * reaches a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(screenLifeCycle)
        disposeBag.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The biometric screens never replay deep links. The splash, advertising, home, landing
        // and login-related screens listed next skip it through the empty branch.
        if(this !is BiometricConfirmScreen && this !is BiometricTncScreen) {
            if(this is SplashScreen || this is AdvertisingScreen || this is HomeTabScreen
                || this is HomeScreen || this is LoginAndRegisterLandingScreen
                || this is ThirdPartyAuthenticationScreen || this is SocialLoginScreen) {

            }else {
                // On every other screen a deep link held in DeepLinkUtils.loadedDeeplink is passed
                // to DeepLinkUtils.load each time the screen resumes.
                val url = DeepLinkUtils.loadedDeeplink
                if(null != url) {
                    DeepLinkUtils.load(url)
                }
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to an error code.
     */
    open fun screenErrorHandler(errorCode: String) {

    }

    /**
     * Token-related codes produce no dialog. For example, a message equal to
     * ErrorCode.TokenExpired.code is dropped silently, while any other text opens a cancellable
     * alert with no buttons.
     */
    fun showFullErrorAlert(message : String) {
        if(!message.equals(ErrorCode.TokenExpired.code)
            && !message.equals(ErrorCode.TokenInvalid.code)
            && !message.equals(ErrorCode.TokenError.code)
            && !message.equals(ErrorCode.RefreshTokenExpired.code)){

            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(true)
                .create().show()
        }
    }

    /**
     * Clears leftovers from an earlier view before this view's subscriptions are added, then
     * starts lifecycle observation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recreateDisposeBag()
        lifecycle.addObserver(screenLifeCycle)
    }

    /**
     * clear() disposes the current subscriptions but, unlike dispose(), lets the bag accept new
     * ones afterwards.
     */
    fun recreateDisposeBag() {
        disposeBag.clear()
    }

    /**
     * Redraws the toolbar each time the screen starts and hides the soft keyboard for whichever
     * view currently holds focus.
     */
    override fun onStart() {
        super.onStart()
        renderBar()
        activity?.currentFocus?.let { view ->
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Copies the configuration of LocaleManager.appContext onto the attaching context's resources
     * before super.onAttach, so resources loaded afterwards follow it. This step is skipped when
     * appContext is null.
     */
    override fun onAttach(context: Context) {
        LocaleManager.appContext?.let {
            val config = Configuration(it.resources.configuration)
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
        super.onAttach(context)
    }

    /**
     * Has no effect unless a HomeTabScreen is registered under the tag "HomeTabScreen" in
     * parentFragmentManager. The title and tab-label styles are chosen from
     * appState.isEnlargeFont.
     */
    fun checkAndUpdateEnlargeFontUI() {
        (parentFragmentManager.findFragmentByTag("HomeTabScreen") as? HomeTabScreen)?.let { homeTabScreen ->
            val titleStyle = when(homeTabScreen.appState.isEnlargeFont) {
                true -> 2131821023
                else -> 2131821081
            }
            val textStyle = when(homeTabScreen.appState.isEnlargeFont) {
                true -> 2131821034
                else -> 2131820981
            }
            homeTabScreen.screenTabBinding.let { binding ->
                binding.title.setNewStyle(titleStyle)
                binding.homeTv.setNewStyle(textStyle)
                binding.billTv.setNewStyle(textStyle)
                binding.servicesTv.setNewStyle(textStyle)
                binding.discoverTv.setNewStyle(textStyle)
                // adjust 4dp spacing
                val adjustDPSpacing = when(homeTabScreen.appState.isEnlargeFont) {
                    true -> 0
                    else -> ClpUtils.dpToPx(homeTabScreen.requireContext(), 4)
                }
                // The casts assume these views sit in LinearLayouts and throw ClassCastException
                // if they do not. Reassigning layoutParams makes the view lay itself out again
                // with the new margins.
                binding.spinnerView.layoutParams = (binding.spinnerView.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = adjustDPSpacing
                    marginEnd = adjustDPSpacing
                }
                binding.legacyUnderlineView.layoutParams = (binding.legacyUnderlineView.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = adjustDPSpacing
                    marginEnd = adjustDPSpacing
                }
                binding.underlineView.layoutParams = (binding.underlineView.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = adjustDPSpacing
                    marginEnd = adjustDPSpacing
                }
                binding.underlineEdgeView.layoutParams = (binding.underlineEdgeView.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = adjustDPSpacing
                    marginEnd = adjustDPSpacing
                }
            }
        }
    }

    /**
     * Attaches the alert to the activity's support fragment manager, sets the negative-button
     * callback and a no-op dismiss listener, and calls create before show, so every setting is in
     * place when it appears.
     */
    fun showClosePageDialog(negativeButtonMethod: ((Dialog, View) -> Unit)) {
        // using kotlin function + apply
         LeavePageAlertView()
            .apply {
                attach(requireActivity().supportFragmentManager)
                setNegativeButtonMethod(function = negativeButtonMethod)
                setDismissListener(DialogClickNoOp.NO_OP)
                create()
            }
            .show()
    }

}

/** The group-bill screens' subtitle information text (the subtitle icon's dialog). */
private val LanguageStrings.mobile_price_lease_desc_6_1_description: Int
    get() = R.string.mobile_price_lease_desc_6_1_description
