package app.ui.listeners

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.co2.HallOfFameViewModel
import app.ui.binding.RecyclerFormBinding
import app.ui.binding.UploadFormBinding
import io.reactivex.disposables.CompositeDisposable

// The radio buttons of the upload form under the names FitRadioCheckListener reads them by: the
// two-way choice (first/second) and the four-way one (yes/no/maybe/skip).
internal val UploadFormBinding.firstRadio: RadioButton get() = acceptTermsYes
internal val UploadFormBinding.secondRadio: RadioButton get() = acceptTermsNo
internal val UploadFormBinding.yesRadio: RadioButton get() = coCompanySelectionGroupYes
internal val UploadFormBinding.noRadio: RadioButton get() = coCompanySelectionGroupNo
internal val UploadFormBinding.maybeRadio: RadioButton get() = coCompanySelectionGroupMaybe
internal val UploadFormBinding.skipRadio: RadioButton get() = coCompanySelectionGroupDis

// The hall of fame page's tabs and search bar (as HallOfFameScreen names them): the name search
// tab, the top-15 tab, the search box frame, the search icon and the gap shown in its place while
// searching is off.
internal val RecyclerFormBinding.firstHint: TextView get() = firstOption
internal val RecyclerFormBinding.secondHint: TextView get() = toggleButton
internal val RecyclerFormBinding.headerView: View get() = secondSection
internal val RecyclerFormBinding.searchButton: View get() = leftControl
internal val RecyclerFormBinding.spacerView: View get() = secondaryField

/** Searches the hall of fame list (an empty query lists all). */
internal fun HallOfFameViewModel.searchHallOfFame(search: String, disposeBag: CompositeDisposable) =
    HallOfFameViewModel.searchHallOfFame(this, search, disposeBag)

/** A letter's location (the English name, as the filter spinner lists it). */
internal val com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData.location: String? get() = locationEnglish
