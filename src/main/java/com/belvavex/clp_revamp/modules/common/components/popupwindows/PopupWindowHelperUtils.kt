/*
 * Shows popups anchored to a view in an activity: list popups that host a caller's RecyclerView
 * adapter, and tooltips with a pointer triangle, in plain, two-line or clickable-link form. The
 * list variants inflate a layout, find its RecyclerView, build a SmartPopupWindowUtils through its
 * Builder and keep the result in the shared popupWindow, dismissing any earlier one first so that
 * only one list popup is tracked at a time. The tooltip variants fill their text views and hand
 * off to handleToolTips, which places the triangle and shows the popup without storing it.
 */
package com.belvavex.clp_revamp.modules.common.components.popupwindows

import dimensions.DimensionUtils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

object PopupWindowHelperUtils {

    /**
     * Holds the most recent list popup from either list method; the lint suppression is needed
     * because a window referencing an activity's views is kept in a static object.
     */
    @SuppressLint("StaticFieldLeak")
    var popupWindow: SmartPopupWindowUtils? = null

    /**
     * Uses the anchor's left edge on screen to set the triangle's x, then builds a full-width,
     * content-height popup that closes on outside touch and shows it against the anchor. For
     * example, an anchor at x = 100 with xOffset 10 puts the triangle at 110 plus 3 dp converted
     * to pixels. The window is not stored, so later calls do not dismiss it.
     */
    private fun handleToolTips(view: View, ivTriangle: ImageView, context: Activity, contentView: View, xOffset: Float = 0f) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // set triangle position
        ivTriangle.x = location[0].toFloat() + DimensionUtils.dpToPx(3) + xOffset

        // build popwindow utils
        SmartPopupWindowUtils.Builder.build(context, contentView)
            // set width and height of the content popup window
            .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // allow touch to outside than dismiss
            .setOutsideTouchDismiss(true)
            .createPopupWindow()
            .showAtAnchorView(view, 1, 0)
    }

    /**
     * common function to show a list dialog window anchored to the view
     */
    fun showDialogWindows(context: Activity, view: View, adapter: RecyclerView.Adapter<*>) {
        // Closing the old window first keeps two list popups from being open together and lets the
        // field be overwritten without losing track of a visible one.
        popupWindow?.dismiss()
        // inflated custom content view
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.adapter_tariff_selection, null, false)
        // A layout without that RecyclerView child fails here, with its resource name in the
        // message, instead of failing later on a null access.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(contentView, 2131364105)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131364105))
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val rootLayout = contentView as ConstraintLayout

        // bind views
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        popupWindow = SmartPopupWindowUtils.Builder.build(context, rootLayout)
        // set width and height of the content popup window
            .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // allow touch to outside then dismiss
            .setOutsideTouchDismiss(true)
            .createPopupWindow()

        popupWindow?.showAtAnchorView(view, 2, 0)
    }

    /**
     * Follows the same flow as showDialogWindows but uses the remove-member layout; the ?. inside
     * apply skips the show when the built window is null.
     */
    fun showRemoveChildDialogWindows(context: Activity, view: View, adapter: RecyclerView.Adapter<*>){
        PopupWindowHelperUtils.popupWindow?.dismiss()
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_remove_member_option, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(contentView, 2131364105)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131364105))
        val rootLayout = contentView as ConstraintLayout

        // bind views
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // build popwindow utils
        PopupWindowHelperUtils.popupWindow = SmartPopupWindowUtils.Builder.build(context, rootLayout)
            // set width and height of the content popup window
            .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // allow touch to outside than dismiss
            .setOutsideTouchDismiss(true)
            .createPopupWindow()
            .apply {
                this?.showAtAnchorView(view, 2, 0)
            }
    }

    @SuppressLint("InflateParams")
    fun showTipsWindows(context: Activity, view: View, tips : String?, xOffset: Float = 0f) {

        //inflated custom content view
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_windows, null, false)

        // requireViewById throws if the layout lacks either id, so a mismatched layout fails at
        // once.
        val tipsView: TextView = contentView.requireViewById(R.id.popup_window_tips_tv)
        val ivTriangle: ImageView = contentView.requireViewById(R.id.popup_window_triangle_iv)

        // bind string
        tipsView.text = tips

        handleToolTips(view, ivTriangle, context, contentView, xOffset)
    }

    @SuppressLint("InflateParams")
    fun showTipsWindowsWithExtHyperLink(context: Activity, view: View, tips : String, keyword:String, url:String?, xOffset: Float = 0f) {

        //inflated custom content view
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_windows_with_link, null, false)
        // The tips view must be a ClpTermsTextView for applyHyperLink to be available.
        val tipsView: ClpTermsTextView = contentView.requireViewById(R.id.popup_window_tips_tv)
        val ivTriangle: ImageView = contentView.requireViewById(R.id.popup_window_triangle_iv)

        // bind string
        tipsView.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.black))
        tipsView.text = tips

        // open the url when the keyword link is clicked
        tipsView.applyHyperLink(
            tips,
            keyword,
            R.color.black
        ) {
            // A null url leaves the link clickable but makes a tap do nothing.
            if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }
        // Without LinkMovementMethod, the text view would not pass taps to clickable spans, so the
        // link would never fire.
        tipsView.movementMethod = LinkMovementMethod.getInstance()

        handleToolTips(view, ivTriangle, context, contentView, xOffset)
    }

    @SuppressLint("InflateParams")
    fun showTwoLineTipsWindows(context: Activity, view: View, tips : String) {

        //inflated custom content view
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_windows, null, false)

        val tipsView: TextView = contentView.requireViewById(R.id.popup_window_tips_tv)
        val tipsView2: TextView = contentView.requireViewById(R.id.popup_window_two_line_tips_tv)
        val ivTriangle: ImageView = contentView.requireViewById(R.id.popup_window_triangle_iv)

        // Reuses the single-line layout and swaps which text view is shown; no xOffset is taken
        // here, so the triangle uses the default offset of 0.
        tipsView.visibility = View.GONE
        tipsView2.visibility = View.VISIBLE

        // bind string
        tipsView2.text = tips

        handleToolTips(view, ivTriangle, context, contentView)
    }
}
