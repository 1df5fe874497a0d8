/*
 * Fragment screen in the electricity flow for entering contact details. It gets a service model
 * and a data model through its arguments bundle, reads them back in onCreate, and attaches a
 * layout listener to the contact form once the view exists. Error codes passed to
 * screenErrorHandler decide what is shown. A mismatch shows an error and a tips list, a lock
 * switches the shared referenceText to another contact type found in contactInfoList, and when no
 * alternative remains hideTopTip navigates away. populateTopTip reads referenceText, so the lock
 * branches set it first, while the mismatch branch uses its current value.
 */
package com.belvavex.clp_revamp.modules.electricity.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.event.ProfileCreationTracker
import app.movein.callbacks.ScreenLayoutListener
import profile.adapters.StringListAdapter
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form as DetailFormBinding2
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityFormBinding as RecyclerFormBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.electricity.models.BPAddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.ContactInfo
import com.belvavex.clp_revamp.modules.electricity.models.DataModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ElectricityInputContactScreen : ElectricityServiceScreen() {

    companion object {
        @JvmStatic
        fun newInstance(
            bpAddServiceModel: BPAddServiceModel,
            dataModel: DataModel,
        ): ElectricityInputContactScreen = ElectricityInputContactScreen().apply {
            // The two keys written here must match the ones read back in onCreate.
            arguments = Bundle().apply {
                putSerializable("BP_ADD_SERVICE_MODEL", bpAddServiceModel)
                putSerializable("CONTACT_INFO_MODEL", dataModel)
            }
        }
    }

    /**
     * Both stay null until onCreate runs, and stay null if the argument is missing or of another
     * type.
     */
    var bpAddServiceModel: BPAddServiceModel? = null
    var dataModel: DataModel? = null

    lateinit var screenListener: ScreenLayoutListener
    /**
     * Read by the lock branches of screenErrorHandler. It starts empty, so until something assigns
     * it, every lock code ends in hideTopTip.
     */
    var contactInfoList: List<ContactInfo> = listOf()
    /**
     * Alias for contactInfoList: reading or writing it uses the same backing list.
     */
    var contactList: List<ContactInfo>
        get() = contactInfoList
        set(value) { contactInfoList = value }
    /**
     * Maps to referenceText. Assigning null stores an empty string, which matches no branch in
     * populateTopTip.
     */
    var selectedContactName: String?
        get() = referenceText
        set(value) { referenceText = value ?: "" }

    /** The next button waits for a contact to be entered. */
    fun setContactEnabled(enabled: Boolean) {
        binding.nextBtn.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            bpAddServiceModel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("BP_ADD_SERVICE_MODEL", BPAddServiceModel::class.java)
                }
                else {
                    getSerializable("BP_ADD_SERVICE_MODEL") as? BPAddServiceModel
                }
            dataModel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("CONTACT_INFO_MODEL", DataModel::class.java)
                } else {
                    getSerializable("CONTACT_INFO_MODEL") as? DataModel
                }
        }
    }

    private fun topTipVarlistener() = run {
        // The listener goes on the contact form section's tree observer, so it runs on that view's
        // global layout passes. The cast throws if detailBinding is another binding type.
        screenListener = ScreenLayoutListener(this, 6)
        val contactFormSection =
            (getBinding().detailBinding as DetailFormBinding2).sectionView
        val contactFormObserver = contactFormSection.viewTreeObserver
        contactFormObserver.addOnGlobalLayoutListener(screenListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topTipVarlistener()
    }

    override fun screenErrorHandler(errorCode: String) {
        // The code string is parsed to an Int and compared with each ErrorCode's parsed code. A
        // non-numeric string makes toInt throw, and a code matching no branch changes nothing.
        when (errorCode.toInt()) {
            // For any mismatch, the error text and the tips list for the current referenceText are
            // shown, and the same localized text is sent as the tracking event's action.
            ErrorCode.MOBILE_MISMATCH.code.toInt(),
            ErrorCode.LANDLINE_MISMATCH.code.toInt(),
            ErrorCode.EMAIL_MISMATCH.code.toInt() -> {
                (getBinding().formBinding as RecyclerFormBinding).contactErrorTv.visibility = View.VISIBLE
                (getBinding().formBinding as RecyclerFormBinding).contactErrorTv.text =
                    LanguageStrings.getString(2131755464)
                populateTopTip(true)
                ProfileCreationTracker.trackEvent(
                    eventName = "TEF2GJ",
                    eventAction = LanguageStrings.getString(2131755464)
                )
            }

            ErrorCode.MOBILE_LOCKED.code.toInt() -> {
                val contactLandline =
                    contactInfoList.filter { it.contactType == "landline" }
                val contactEmail = contactInfoList.filter {
                    it.contactType == "email"
                }
                when {
                    // Landline is tried before email, so with one landline and one email entry,
                    // referenceText becomes landline.
                    contactLandline.isNotEmpty() -> {
                        referenceText = "landline"
                        clearAlertAndPopulateTopTip()
                    }

                    contactEmail.isNotEmpty() -> {
                        referenceText = "email"
                        clearAlertAndPopulateTopTip()
                    }

                    else -> {
                        hideTopTip()
                    }
                }
            }

            // Only email remains as an alternative once the landline is locked
            ErrorCode.LANDLINE_LOCKED.code.toInt() -> {
                val contactEmail = contactInfoList.filter {
                    it.contactType == "email"
                }
                when {
                    contactEmail.isNotEmpty() -> {
                        referenceText = "email"
                        clearAlertAndPopulateTopTip()
                    }

                    else -> {
                        hideTopTip()
                    }
                }
            }

            ErrorCode.EMAIL_LOCKED.code.toInt() -> {
                hideTopTip()
            }

            ErrorCode.CONTACT_LOCKED.code.toInt() -> {
                hideTopTip()
            }
        }
    }

    /**
     * Passing false updates only the title and subtitle. The typed input in dividerView is
     * cleared, and both the error and the tips panel are hidden.
     */
    fun clearAlertAndPopulateTopTip() {
        populateTopTip(false)
        (getBinding().formBinding as RecyclerFormBinding).dividerView.text.clear()
        (getBinding().formBinding as RecyclerFormBinding).contactErrorTv.visibility = View.GONE
        (getBinding().formBinding as RecyclerFormBinding).contractTipsCl.visibility = View.GONE
    }

    fun hideTopTip() {
        (getBinding().formBinding as RecyclerFormBinding).contactErrorTv.visibility = View.GONE
        // Both routes go in one call: Dismiss first, then the account status check with the
        // exceeded state.
        getRouter().navigate(
            MainRoute.Dismiss(),
            MainRoute.CIAMAccountStatusCheck("EXCEEDED_FAILED"),
        )
    }

    fun populateTopTip(isShowErrorMessage: Boolean) {
        // A referenceText other than mobile, landline or email leaves the title and subtitle
        // unchanged.
        when (referenceText) {
            "mobile" -> {
                (getBinding().formBinding as RecyclerFormBinding).titleText.text =
                    LanguageStrings.getString(2131755355)
                (getBinding().formBinding as RecyclerFormBinding).subtitleText.text =
                    LanguageStrings.getString(2131755463)
            }

            "landline" -> {
                (getBinding().formBinding as RecyclerFormBinding).titleText.text =
                    LanguageStrings.getString(2131755354)
                (getBinding().formBinding as RecyclerFormBinding).subtitleText.text =
                    LanguageStrings.getString(2131755462)
            }

            "email" -> {
                (getBinding().formBinding as RecyclerFormBinding).titleText.text =
                    LanguageStrings.getString(2131755346)
                (getBinding().formBinding as RecyclerFormBinding).subtitleText.text =
                    LanguageStrings.getString(2131755461)
            }
        }

        if (isShowErrorMessage) {
            (getBinding().formBinding as RecyclerFormBinding).contractTipsCl.visibility = View.VISIBLE
            // A fresh adapter and layout manager replace any earlier ones on each call that shows
            // the tips.
            val listAdapter = StringListAdapter()
            (getBinding().formBinding as RecyclerFormBinding).listView.layoutManager =
                LinearLayoutManager(context)
            (getBinding().formBinding as RecyclerFormBinding).listView.adapter = listAdapter
            // Takes the list from the first dataModel entry whose type equals referenceText. A
            // null dataModel, null contactInfo or no match gives an empty list, so the panel shows
            // with no rows.
            val contactInfo =
                dataModel?.contactInfo?.find { it.contactType == referenceText }?.contactInfo
                    ?: emptyList()
            listAdapter.items = contactInfo
            listAdapter.notifyDataSetChanged()
        }
    }
}
