/*
 * Adapts many handler objects to RxJava's Consumer, so one class can be passed to subscribe or
 * doOnNext for many different callbacks. The constructor pairs a target with an integer kind, and
 * accept casts the target to the type that kind selects and hands it the emitted item. The kind
 * must match the target's real type, or the cast throws ClassCastException on the first emission
 * rather than at construction. Kind 25 is the one branch that does its own work, writing a points
 * caption onto a ButtonPanelView.
 */
package app.dashboard

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import app.home.callbacks.ElecBillScreenHandler
import app.home.callbacks.SubsidyInfoHandler
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.home.components.ButtonPanelView
import io.reactivex.functions.Consumer

class DispatchConsumer (private val target: Any, private val kind: Int) : Consumer<Any> {
  @Suppress("UNCHECKED_CAST")
  private fun <T> castArg(value: Any): T = value as T
  override fun accept(t: Any) {
    // The kind is fixed at construction, so a given consumer always takes the same branch; some
    // target types are shared by several kinds (18 and 19, 20 to 22).
    when (kind) {
      0 -> (target as ShowErrorAction).invoke(t)
      1 -> (target as FitSummaryDataAction).invoke(t)
      2 -> (target as SubmitResponseHandler).invoke(t)
      3 -> (target as SubmitSuccessAction).invoke(t)
      4 -> (target as PickListErrorHandler).invoke(t)
      5 -> (target as PickListHandler).invoke(t)
      6 -> (target as ErrorForwarder3).invoke(castArg(t))
      7 -> (target as ShowErrorOnFailure).invoke(t)
      8 -> (target as DetailResponseHandler).invoke(castArg(t))
      9 -> (target as ListErrorHandler).invoke(t)
      10 -> (target as ThankPageDataAction).invoke(t)
      11 -> (target as ErrorForwarder).invoke(t)
      12 -> (target as UploadFileAction).invoke(t)
      13 -> (target as DetailErrorHandler).invoke(t)
      14 -> (target as ListResponseHandler).invoke(t)
      15 -> (target as ErrorForwarder2).invoke(castArg(t))
      16 -> (target as ResultForwarder).invoke(t)
      17 -> { target as IgnoreUnitAction
val unit = t as Unit

 }
      18 -> (target as ResponseErrorHandler).invoke(t)
      19 -> (target as ResponseErrorHandler).invoke(t)
      20 -> (target as NotificationDispatcher).invoke(t)
      21 -> (target as NotificationDispatcher).invoke(t)
      22 -> (target as NotificationDispatcher).invoke(t)
      23 -> (target as ShowLoadingHandler).invoke(t)
      24 -> (target as CaListLoadingHandler).invoke(t)
      // The status decides the caption: a linked account shows its point total, unlinked or
      // previously linked ones show a register prompt, and any other status leaves the view
      // unchanged.
      25 -> { val status = t as VelvivelPointStatus
  val view = target as ButtonPanelView
  when (status) {
    is VelvivelPointStatus.Linked -> {
      // If toThousandSeparator gives "12,345", the caption is "12,345", a newline, then the points
      // word, and index is 7, where the points word starts.
      val rawString = "${status.velvivelPoint.toThousandSeparator()}\n${LanguageStrings.getString(R.string.points)}"
      val pointsWord = LanguageStrings.getString(R.string.points)
      val index = rawString.indexOf(pointsWord)
      val pointsWordLength = LanguageStrings.getString(R.string.points).length
      SpannableString(rawString).apply {
        // Both spans cover the same range, shrinking the points word to half size and colouring
        // it, while the number keeps the label's own size and colour.
        setSpan(RelativeSizeSpan(0.5f), index, index + pointsWordLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(view.resources.getColor(R.color.cetidine_green, null)), index, index + pointsWordLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }.let {
        view.viewButtonPanelBinding.captionLabel.text = it
      }
      // Only the linked case sets the icon, so the unlinked branches keep whatever image the view
      // already had.
      view.viewButtonPanelBinding.iconImage.setImageResource(R.drawable.velvivel_icon)
    }
    is VelvivelPointStatus.Unlinked, is VelvivelPointStatus.LinkedBefore -> {
      val rawString = LanguageStrings.getString(R.string.registerPlus)
      SpannableString(rawString).apply {
        // Here the spans cover the whole prompt, from 0 to its full length.
        setSpan(RelativeSizeSpan(0.5f), 0, rawString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(view.resources.getColor(R.color.cetidine_green, null)), 0, rawString.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }.let {
        view.viewButtonPanelBinding.captionLabel.text = it
      }
    }
    else -> {}
  }
 }
      // Kinds 26 and 28 take any one-argument function; the cast checks only the function's arity,
      // so a narrower parameter type fails only when it is invoked.
      26 -> (target as (Any?) -> Any?).invoke(t)
      27 -> (target as ElecBillScreenHandler).invoke(t)
      28 -> (target as (Any?) -> Any?).invoke(t)
      else -> (target as SubsidyInfoHandler).invoke(t)
    }
  }
}
