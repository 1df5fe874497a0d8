/*
 * Drives the hall-of-fame screen from stream values, and mode picks the branch: 0 sets the title
 * and chooses caption or badge, 1 loads the ranking list and swaps between the content and empty
 * layouts, and other values fill labels from featured items. Apart from titleDisposable, all state
 * lives on the shared screen. The list branch subscribes a mode-0 observer to
 * viewModel.events.title, so title handling starts once non-empty data arrives.
 */
package app.rec.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItems
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemDetails
import com.belvavex.clp_revamp.modules.rec.screens.HallOfFameScreen
import app.ui.listeners.FitRadioCheckListener
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/**
 * mode: 0=更新標題, 1=處理名人堂列表資料, 其他=更新標籤文字及選項監聽
 */
class HallOfFameObserver(
    private val screen: HallOfFameScreen,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Subscription made by the list branch for title updates; it is kept so that a later non-empty
     * list replaces it rather than adding another.
     */
    private var titleDisposable: Disposable? = null

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> { // title: show captionLabel when top15Radio or nothing is checked, else show badgeLayout with the title
                // A null title leaves the screen unchanged.
                val title = arg as String? ?: return
                screen.hallOfFameBinding.pageTitleTv.text = title
                val checkedId = screen.hallOfFameBinding.top15Radio.id
                // A lastPosition of 0 is treated like the top-15 option being checked: the plain
                // caption is shown and the badge is hidden.
                if (screen.lastPosition == checkedId || screen.lastPosition == 0) {
                    screen.hallOfFameBinding.badgeLayout.visibility = View.GONE
                    screen.hallOfFameBinding.captionLabel.visibility = View.VISIBLE
                } else {
                    screen.hallOfFameBinding.badgeLayout.visibility = View.VISIBLE
                    screen.hallOfFameBinding.captionLabel.visibility = View.GONE
                    screen.hallOfFameBinding.badgeTitleTv.text = title
                }
            }
            1 -> { // handle page data list
                val data = arg as List<*>
                if (data.isNotEmpty()) {
                    screen.adapter.items = data as List<HallOfFameItemDetails>
                    screen.adapter.notifyDataSetChanged()
                    // Clearing all queued handler work first leaves this as the only pending
                    // actionListener post, which runs 3 seconds after the latest non-empty list.
                    screen.handler.removeCallbacksAndMessages(null)
                    screen.handler.postDelayed(screen.actionListener, 3000L)
                    val titleObserver = HallOfFameObserver(screen, 0)
                    // CompositeDisposable.remove also disposes the old title subscription, so
                    // repeated lists do not stack title observers.
                    titleDisposable?.let { screen.disposeBag.remove(it) }
                    titleDisposable = screen.viewModel.events.title.subscribe { titleObserver(it) }.addTo(screen.disposeBag)
                    screen.hallOfFameBinding.contentLayout.visibility = View.VISIBLE
                    screen.hallOfFameBinding.headerLayout.visibility = View.GONE
                    screen.hallOfFameBinding.feedbackIcon.visibility = View.VISIBLE
                } else {
                    // An empty list cancels queued handler work and shows the localized
                    // empty-state caption in place of the content.
                    screen.handler.removeCallbacksAndMessages(null)
                    screen.hallOfFameBinding.captionLabel.text = LanguageStrings.getText(2131759817)
                    screen.hallOfFameBinding.captionLabel.visibility = View.VISIBLE
                    screen.hallOfFameBinding.badgeLayout.visibility = View.GONE
                    screen.hallOfFameBinding.contentLayout.visibility = View.GONE
                    screen.hallOfFameBinding.headerLayout.visibility = View.VISIBLE
                    screen.hallOfFameBinding.feedbackIcon.visibility = View.GONE
                }
            }
            else -> { // update label texts and the radio group listener
                val list = arg as List<*>
                if (list.isNotEmpty()) {
                    screen.adapter.featuredItems = list as List<HallOfFameItems>
                    // The first featured item supplies every label and radio text; an empty list
                    // leaves the labels and the listener unchanged.
                    screen.hallOfFameBinding.sectionLabel.text = (list[0] as HallOfFameItems).hallOfFame
                    screen.hallOfFameBinding.top15Radio.text = (list[0] as HallOfFameItems).top15Purchasers
                    screen.hallOfFameBinding.feedbackRadio2.text = (list[0] as HallOfFameItems).recregisteredcustomername
                    screen.hallOfFameBinding.p5Radio.text = (list[0] as HallOfFameItems).certificatenumber
                    screen.hallOfFameBinding.radioGroup.setOnCheckedChangeListener(FitRadioCheckListener(screen, list, 2))
                }
            }
        }
    }
}
