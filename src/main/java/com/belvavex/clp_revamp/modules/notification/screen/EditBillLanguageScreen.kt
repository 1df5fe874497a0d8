/*
 * A screen that shows two language rows for one account and passes the user's choice to a
 * presenter. newInstance stores the account, the starting language code and a multiple-account
 * flag in the arguments, and onCreate reads them back, with defaults for absent keys. onCreateView
 * inflates the layout and builds the binding, throwing if any required child view is missing.
 * onViewCreated turns taps on the toolbar and the two rows into streams for the presenter, and
 * marks the language the presenter publishes. It needs onCreate and onCreateView to run first,
 * because it reads billLanguage and the lateinit binding.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import accountsearch.ChineseSelectAction
import accountsearch.EnglishSelectAction
import accountsearch.LanguageSelectPresenter
import accountsearch.LanguageSelectedAction
import accountsearch.NavigateToSettingAction
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import app.ui.binding.ToolbarBinding
import app.profile.binding.EditBillLanguageBinding as CompleteProfileBinding
import accountsearch.LanguageSelectInput
import app.notification.callbacks.EditBillLanguageAction
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import rx.view.ViewClickObservable
import app.rx.RxUtils

class EditBillLanguageScreen : BaseScreen() {
    /**
     * Assigned only when every lookup in onCreateView succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenEditBillLanguageBinding: CompleteProfileBinding

    /**
     * Stays empty only if arguments are null; otherwise onCreate fills it, using "EN" when the key
     * is absent.
     */
    private var billLanguage: String = ""

    /**
     * Resolved from Koin on first access, which is in onViewCreated, and every subscription there
     * then shares that one instance.
     */
    private val viewModel: LanguageSelectPresenter by lazy {
        RxUtils.getKoin(this).get(LanguageSelectPresenter::class, null)
    }

    /**
     * Null only before onCreate, or when there are no arguments, because a missing account becomes
     * an empty CasItem.
     */
    var selectAccount: CasItem? = null
    var hasMultipleCa = false

    override fun isShowNavBar(): Boolean {
        return false
    }

    companion object {
        /**
         * These keys must match the ones onCreate reads, or the defaults are used instead.
         */
        fun newInstance(selectAccount: CasItem, language: String, hasMultipleCa: Boolean): EditBillLanguageScreen {
            val screen = EditBillLanguageScreen()
            val bundle = Bundle()
            bundle.putSerializable("notification_select_account", selectAccount)
            bundle.putString("profile_bill_language", language)
            bundle.putBoolean("notification_multiple_ca", hasMultipleCa)
            screen.arguments = bundle
            return screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // From API 33 on, the typed overload is used; older versions use the deprecated call
            // with a safe cast, so an entry of the wrong type gives null, not a
            // ClassCastException.
            val intentAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("notification_select_account", CasItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("notification_select_account") as? CasItem
            }

            // An empty CasItem replaces a missing account, so later actions receive a non-null
            // item.
            selectAccount = intentAccount ?: CasItem()
            billLanguage = this.getString("profile_bill_language", "EN")
            hasMultipleCa = this.getBoolean("notification_multiple_ca", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last argument is false, so the view is only returned here and the fragment attaches
        // it itself.
        val view = inflater.inflate(2131558789, container, false)
        // Id of the view that is looked up next, reported if it is missing
        var missingId = 2131362060
        // Each successful lookup moves missingId on to the next id. For example, if the toolbar is
        // found but the Chinese check image is not, missingId is still 2131363237, and that
        // resource's name goes into the exception.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131363237
            val ivChineseCheck = ViewBindings.findChildViewById<ImageView>(view, 2131363237)
            if (ivChineseCheck != null) {
                missingId = 2131363238
                val ivEnglishCheck = ViewBindings.findChildViewById<ImageView>(view, 2131363238)
                if (ivEnglishCheck != null) {
                    missingId = 2131363399
                    val llChinese = ViewBindings.findChildViewById<LinearLayout>(view, 2131363399)
                    if (llChinese != null) {
                        missingId = 2131363400
                        val llEnglish = ViewBindings.findChildViewById<LinearLayout>(view, 2131363400)
                        if (llEnglish != null) {
                            // Casting the inflated root to LinearLayout throws if the layout's
                            // root is another type.
                            val root = view as LinearLayout
                            screenEditBillLanguageBinding = CompleteProfileBinding(
                                root, toolbar, ivChineseCheck, ivEnglishCheck, llChinese, llEnglish, 14
                            )
                            return root
                        }
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts throw ClassCastException if the binding holds views of other types.
        val toolbarRoot = (screenEditBillLanguageBinding.toolbar as ToolbarBinding).e as LinearLayoutCompat
        val llBillLanguageEnglish = screenEditBillLanguageBinding.llBillLanguageEnglish as LinearLayout
        val llBillLanguageChinese = screenEditBillLanguageBinding.llBillLanguageChinese as LinearLayout
        // Back carries (account, multipleCA) for the settings route; a language row carries
        // (account, language code, multipleCA) for the update. Emits billLanguage once per view
        // creation, passing the starting language to LanguageSelectedAction.
        @Suppress("UNCHECKED_CAST")
        val input = LanguageSelectInput(
            actionClickBackBtn = ViewClickObservable(toolbarRoot).map { EditBillLanguageAction(this, 1)(it) as Pair<CasItem?, Boolean> },
            actionClickEnglish = ViewClickObservable(llBillLanguageEnglish).map { EditBillLanguageAction(this, 2)(it) as Triple<CasItem, String, Boolean> },
            actionClickChinese = ViewClickObservable(llBillLanguageChinese).map { EditBillLanguageAction(this, 3)(it) as Triple<CasItem, String, Boolean> },
            inputLanguage = Observable.just(billLanguage)
        )

        val presenter = viewModel
        val bag = disposeBag
        // All four subscriptions go into disposeBag, so they end with the bag's lifetime.
        RxUtils.addToDisposeBag(input.actionClickBackBtn.subscribeBy(onNext = NavigateToSettingAction(presenter)), bag)
        // Observable.just emits as soon as it is subscribed, so LanguageSelectedAction gets
        // billLanguage during onViewCreated, before any tap.
        RxUtils.addToDisposeBag(input.inputLanguage.subscribeBy(onNext = LanguageSelectedAction(presenter)), bag)
        // The English and Chinese actions also receive the bag, so anything they add to it is
        // disposed with the rest.
        RxUtils.addToDisposeBag(input.actionClickEnglish.subscribeBy(onNext = EnglishSelectAction(presenter, bag)), bag)
        RxUtils.addToDisposeBag(input.actionClickChinese.subscribeBy(onNext = ChineseSelectAction(presenter, bag)), bag)

        // The check mark follows the language the presenter publishes (the starting one, then each update).
        RxUtils.addToDisposeBag(
            viewModel.output.selectLanguage.subscribeBy(onNext = { EditBillLanguageAction(this, 0)(it) }),
            disposeBag
        )
    }
}
