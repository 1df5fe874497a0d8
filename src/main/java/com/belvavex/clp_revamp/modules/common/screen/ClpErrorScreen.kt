/*
 * Shows a full-screen error page and fills it from whatever the caller set on its public fields
 * before the view is built. onCreateView binds the layout's children by hand into an
 * ErrorScreenBinding. onViewCreated then calls initView, which wires the close and back buttons,
 * writes the debug text, applies error codes through showError, and only then applies custom title
 * and content strings. Later steps overwrite earlier ones, so a caller-supplied title replaces the
 * one chosen by showError. The debug text and code label start hidden, and only a tap on the image
 * in the dev and sit flavors toggles them.
 */
package com.belvavex.clp_revamp.modules.common.screen

import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.ui.binding.ErrorScreenBinding
import rx.view.ViewClickObservable
import io.reactivex.rxkotlin.addTo
import app.api.UserInfoService2
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.BuildConfig
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.components.ClpLinkTextView
import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.common.utils.formattedMailbox
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.language.LanguageStrings
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import retrofit2.HttpException

class ClpErrorScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {

    /**
     * Assigned only in onCreateView, so every method that touches it must run after the view
     * exists.
     */
    private lateinit var binding: ErrorScreenBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    /**
     * Accepts any throwable; when it is a retrofit HttpException its status code drives showError,
     * otherwise it only feeds the debug text.
     */
    var receivedError: Throwable? = null

    /**
     * Like the other inputs here, read once by initView, so it must be set before the view is
     * created; later changes do not reach the screen.
     */
    var errorTitleString: String? = null
    var errorContentLink: String? = null
    var errorContentString: String? = null
    /**
     * Applied through showError before any HttpException status, so that status overwrites these
     * texts when both are present.
     */
    var errorCode: Int? = null
    var errorDebugMessage: String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoveInItemViewHolder {
        return SectionComponent.getViewHolder(
            requireContext(), viewType)
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: SectionComponent) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container, because the returned root is attached by the
        // fragment framework.
        val view = inflater.inflate(R.layout.clp_error_screen,container,false)
        // Looks up each required child in turn; the first missing one is reported by its resource name
        var id = 2131362851
        val errorBackHome = ViewBindings.findChildViewById<TextView>(view, id)
        if (errorBackHome != null) {
            id = 2131362852
            val errorBackPrevious = ViewBindings.findChildViewById<Button>(view, id)
            if (errorBackPrevious != null) {
                id = 2131362853
                val errorCodeText = ViewBindings.findChildViewById<TextView>(view, id)
                if (errorCodeText != null) {
                    id = 2131362854
                    val errorClose = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (errorClose != null) {
                        id = 2131362855
                        val errorContent = ViewBindings.findChildViewById<ClpLinkTextView>(view, id)
                        if (errorContent != null) {
                            id = 2131362856
                            val debugMessage = ViewBindings.findChildViewById<TextView>(view, id)
                            if (debugMessage != null) {
                                id = 2131362859
                                val errorImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (errorImage != null) {
                                    id = 2131362864
                                    val errorTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (errorTitle != null) {
                                        // The layout root must be a ScrollView, or this cast
                                        // throws ClassCastException.
                                        val root = view as ScrollView
                                        binding = ErrorScreenBinding(
                                            root, errorBackHome, errorBackPrevious, errorCodeText, errorClose,
                                            errorContent, debugMessage, errorImage, errorTitle
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs binding, which onCreateView has assigned by this point.
        initView()
    }

    private fun handleDev(){
        // Every other flavor returns here, so the debug views stay hidden for the life of the
        // screen.
        if(BuildConfig.FLAVOR != "dev" && BuildConfig.FLAVOR != "sit"){
            return
        }
        ViewClickObservable(binding.errorImage).subscribe {
            // Flips each view, visible to gone and gone to visible, so repeated taps toggle them.
            binding.debugMessage.isVisible = binding.debugMessage.isGone
            binding.errorCodeText.isVisible = binding.errorCodeText.isGone
        }.addTo(disposeBag)
    }
    @SuppressLint("SetTextI18n")
    private fun initView() {
        ViewClickObservable(binding.errorClose).subscribe {
            router.navigate(MainRoute.Dismiss())
        }.addTo(disposeBag)
        ViewClickObservable(binding.errorBackHome).subscribe {
            // Writes 0 to the user info service before popping to the root; the
            // ViewBillingDetailError branch of showError writes 2 instead.
            userInfoServiceV2.content = 0
            router.popToRoot()
        }.addTo(disposeBag)
        ViewClickObservable(binding.errorBackPrevious).subscribe {
            router.navigate(MainRoute.Dismiss())
        }.addTo(disposeBag)
        // An explicit debug message wins; otherwise the throwable's class name and localized
        // message are shown and its stack trace is printed.
        if (errorDebugMessage != null) {
            binding.debugMessage.text = "Debug Message in Dev only:\n$errorDebugMessage"
        } else {
            receivedError?.let { it ->
                binding.debugMessage.text = "Debug Message in Dev only:\nType:${it::class.java.simpleName}\nReason:${it.localizedMessage}"
                it.printStackTrace()
            }
        }
        // showError can run twice, once for errorCode and once for an HttpException status; the
        // second call overwrites the texts and adds more click subscriptions.
        errorCode?.let {
            showError(it)
        }
        (receivedError as? HttpException)?.let{
            val httpError = it as?retrofit2.HttpException
            httpError?.let {
                showError(it.code())
                // A 401 also hides the back-to-previous button, after showError has set up
                // everything else.
                if(it.code() == 401){
                    binding.errorBackPrevious.isVisible = false
                }
            }
        }
        // Blank titles are ignored, so the title from showError or the layout stays. A non-blank
        // title is shown untrimmed, for example "  Oops " keeps its spaces.
        errorTitleString?.let {
            val edited = it.trim()
            if(edited.isNotEmpty()){
                binding.errorTitle.text = it
            }
        }
        // Blank content is ignored the same way. With no link the text is shown as is; a link that
        // isEmail accepts goes through formattedMailbox; any other link goes through
        // applyHyperLink.
        errorContentString?.let { content ->
            val edited = content.trim()
            if(edited.isNotEmpty()) {
                errorContentLink?.let {
                    if (isEmail(it.toNonNull())) {
                        binding.errorContent.text = formattedMailbox(content, errorContentLink.toNonNull())
                    } else {
                        binding.errorContent.applyHyperLink(content, errorContentLink.toNonNull())
                    }
                } ?: run {
                    binding.errorContent.text = content
                }
            }
        }
        // Hidden after their texts are set, so debug output appears only through the toggle that
        // handleDev wires.
        binding.debugMessage.visibility = View.GONE
        binding.errorCodeText.visibility = View.GONE
        handleDev()
        // Hides the activity indicator so it does not stay over the error page.
        activityIndicator.hide()

    }
    /**
     * Chooses title, content, colors and buttons by comparing the code with ErrorCode entries. Any
     * code that matches none of them, such as 500 if no entry uses it, takes the final branch.
     */
    private fun showError(errorCodeDouble: Int) {
        val errorCode = errorCodeDouble .toInt()
        if (errorCode == ErrorCode.NoInternet.code.toInt()) {
            binding.errorTitle.text = LanguageStrings.getString(2131757390)
            binding.errorContent.text = LanguageStrings.getString(2131757391)
            binding.errorContent.setTextColor(resources.getColor(R.color.Grayscale, null))
            binding.errorBackHome.isVisible = false
            // Added next to the Dismiss subscription from initView, so one click on this button
            // runs both handlers.
            ViewClickObservable(binding.errorBackPrevious).subscribe {
                router.navigate(MainRoute.Splash())
            }.addTo(disposeBag)
        } else if (errorCode == ErrorCode.ConnectionTimeout.code.toInt()) {
            binding.errorTitle.text = LanguageStrings.getString(2131757392)
            binding.errorContent.text = formattedMailbox(
                LanguageStrings.getString(2131757393),
                LanguageStrings.getString(2131757389)
            )
            binding.errorBackHome.text = LanguageStrings.getString(2131757468)
            binding.errorContent.setTextColor(resources.getColor(R.color.Grayscale, null))
        } else if (errorCode == ErrorCode.ViewBillingDetailError.code.toInt()) {
            binding.errorTitle.text = LanguageStrings.getString(2131757394)
            binding.errorContent.text = LanguageStrings.getString(2131760344)
            binding.errorContent.setTextColor(resources.getColor(R.color.Grayscale, null))
            binding.errorBackPrevious.isVisible = false
            binding.errorBackHome.isVisible = false
            // Also added beside initView's Dismiss handler on the close icon, so a click runs
            // both.
            ViewClickObservable(binding.errorClose).subscribe {
                userInfoServiceV2.content = 2
                router.popToRoot()
            }.addTo(disposeBag)
        } else {
            binding.errorTitle.text = LanguageStrings.getString(2131757394)
            binding.errorContent.text = formattedMailbox(
                LanguageStrings.getString(2131757387),
                LanguageStrings.getString(2131757389)
            )
            binding.errorBackHome.text = LanguageStrings.getString(2131757468)
            binding.errorContent.setTextColor(resources.getColor(R.color.Grayscale, null))
        }

        // EmptyError and DefaultError clear the code label; any other code, for example 404, is
        // written as its decimal string. The label stays hidden unless handleDev's toggle shows
        // it.
        if (errorCode == ErrorCode.EmptyError.code.toInt() || errorCode == ErrorCode.DefaultError.code.toInt()) {
            binding.errorCodeText.text = ""
        } else {
            binding.errorCodeText.text = errorCode.toString()
        }
    }

    /**
     * Returning false keeps the navigation bar off for this screen.
     */
    override fun isShowNavBar(): Boolean {
        return false
    }
    companion object{
        /**
         * Returns a screen with every input field null; callers set the fields afterwards and
         * before the view is created.
         */
        @JvmStatic
        fun newInstance(): ClpErrorScreen {
            return ClpErrorScreen()
        }
    }
}
