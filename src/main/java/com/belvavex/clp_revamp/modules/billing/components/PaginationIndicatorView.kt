/*
 * Draws a page selector made of a previous arrow, a next arrow and a row of numbered page buttons,
 * paging items five per page. setTotalCount resets to page 1 and computes the page count.
 * refreshPageButtons creates or reuses up to numberTipShowCount number buttons and picks the
 * window of pages around the current one, and updatePageLabels writes and highlights those
 * numbers. Every click, on an arrow or a number, goes through onClick, which moves currentPage,
 * updates the arrows' enabled state and colours, notifies the DataListener and refreshes the
 * labels. pageCount stays 0 until setTotalCount is called.
 */
package com.belvavex.clp_revamp.modules.billing.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import billing.callbacks.DataListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import app.ui.binding.PaginationIndicatorBinding
import app.di.PaginationIndicatorStyleable

class PaginationIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : 
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding: PaginationIndicatorBinding
    private val selectedTextColor: Int
    private val normalTextColor: Int
    /**
     * Pages are numbered from 1; currentPage is the highlighted page and previousPage the page
     * before the last change.
     */
    private var currentPage = 1
    private var previousPage = 0
    private var pageCount = 0
    private var totalCount = 0
    /**
     * Items per page, used only to derive pageCount.
     */
    private val pageSize = 5
    /**
     * Largest number of page buttons shown at once. It defaults to 5 and can come from the XML
     * attribute or from setNumberTipShowCount.
     */
    private var numberTipShowCount = 5
    private val textSize: Float
    private var buttonSize: Int
    /**
     * Cached number buttons, rebuilt only when null or when the needed count changes.
     */
    private var pageButtons: Array<TextView?>? = null
    private var listener: DataListener? = null
    private var enlargeMode = false

    /**
     * Page indices are 0-based here, so the first page shown is INITIAL_PAGE_INDEX + 1.
     */
    companion object { const val INITIAL_PAGE_INDEX = 0 }

    init {
        // Inflated without a parent and added below with explicit params. The cast when building
        // the binding requires the layout's root to be a LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.pagination_indicator, null, false)
        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val lastBtn = ViewBindings.findChildViewById<TextView>(view, R.id.lastBtn) ?: missingView(R.id.lastBtn)
        val nextBtn = ViewBindings.findChildViewById<TextView>(view, R.id.nextBtn) ?: missingView(R.id.nextBtn)
        val lendLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lendLayout) ?: missingView(R.id.lendLayout)
        binding = PaginationIndicatorBinding(
            view as LinearLayout,
            lendLayout,
            lastBtn,
            nextBtn
        )
        // The getter indices below are positions in PaginationIndicatorStyleable.attrs, so they
        // must follow that array's order.
        val typedArray = context.obtainStyledAttributes(attrs, PaginationIndicatorStyleable.attrs)
        selectedTextColor = typedArray.getColor(2, context.resources.getColor(R.color.colorCTA, null))
        normalTextColor = typedArray.getColor(4, context.resources.getColor(R.color.colorSubtitle, null))
        numberTipShowCount = typedArray.getInteger(0, 5)
        textSize = typedArray.getDimensionPixelSize(3, ClpUtils.spToPx(context, 18f)).toFloat()
        buttonSize = typedArray.getDimensionPixelSize(1, 0)
        // 0 doubles as the unset value, so an explicit size of 0 also falls back to 32dp.
        if (buttonSize == 0) buttonSize = ClpUtils.dpToPx(context, 32)
        // The TypedArray must be recycled once every value has been read from it.
        typedArray.recycle()
        binding.lastBtn.setOnClickListener(this)
        binding.nextBtn.setOnClickListener(this)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.addView(binding.root, params)
        binding.lastBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Sizes the arrows to the same square as the number buttons.
        binding.lastBtn.getLayoutParams().width = buttonSize
        binding.lastBtn.getLayoutParams().height = buttonSize
        binding.nextBtn.getLayoutParams().width = buttonSize
        binding.nextBtn.getLayoutParams().height = buttonSize
    }

    /**
     * Resets to page 1 for a new item total. With isEraseButtonCache true, the number buttons are
     * rebuilt and the listener is not called. Otherwise the buttons are reused if their count
     * still fits, and the listener receives (1, 0, pageCount, totalCount).
     */
    fun setTotalCount(totalCount: Int, isEraseButtonCache: Boolean) {
        this.totalCount = totalCount
        currentPage = INITIAL_PAGE_INDEX + 1
        previousPage = INITIAL_PAGE_INDEX
        if (totalCount == 0) {
            pageCount = 0
            binding.lastBtn.setEnabled(false)
            binding.nextBtn.setEnabled(false)
        } else {
            // Ceiling division by pageSize: 12 items give 12 / 5 = 2, plus 1 for the remainder of
            // 2, so 3 pages.
            pageCount = totalCount / pageSize + (if (totalCount % pageSize > 0) 1 else 0)
            binding.lastBtn.setEnabled(false)
            // On page 1 the previous arrow is off; next is on only when a second page exists.
            binding.nextBtn.setEnabled(pageCount != 1)
            if (isEraseButtonCache) pageButtons = null
            if (listener != null && !isEraseButtonCache) listener!!.onPageChanged(currentPage, previousPage, pageCount, this.totalCount)
        }
        refreshPageButtons()
    }

    /**
     * Clears the row when the total is 0. Otherwise it shows min(numberTipShowCount, pageCount)
     * buttons, rebuilding them only when that count changes, and then relabels them.
     */
    fun refreshPageButtons() {
        if (totalCount == 0) {
            binding.lendLayout.removeAllViews()
            return
        }
        val count = if (numberTipShowCount < pageCount) numberTipShowCount else pageCount
        if (pageButtons == null || pageButtons!!.size != count) {
            pageButtons = arrayOfNulls(count)
            binding.lendLayout.removeAllViews()
            pageButtons?.forEachIndexed { i, _ ->
                val textView = TextView(context)
                textView.gravity = Gravity.CENTER
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                val params = LinearLayout.LayoutParams(buttonSize, buttonSize)
                textView.setOnClickListener(this)
                pageButtons!![i] = textView
                // The enlarge style is applied only here at creation, so setEnlargeMode reaches
                // existing number buttons only once they are rebuilt.
                if (enlargeMode) textView.setNewStyle(R.style.Base_TextAppearance_CLP_Subtitle2)
                binding.lendLayout.addView(textView, params)
            }
        }

        // When there are no more pages than buttons, pages 1 to size are all shown.
        var firstPage = 1
        var endPage = pageButtons?.size ?: 0
        // Otherwise the window is centred on currentPage and shifted back inside 1..pageCount.
        // With 5 buttons and 10 pages, page 2 gives 0..4, shifted to 1..5; page 9 gives 7..11,
        // shifted to 6..10; page 5 stays 3..7.
        if (pageCount > numberTipShowCount) {
            firstPage = currentPage - (numberTipShowCount / 2)
            endPage = firstPage + numberTipShowCount - 1
            when {
                firstPage <= 0 -> {
                    endPage -= (firstPage - 1)
                    firstPage = 1
                }
                endPage > pageCount -> {
                    val offset = endPage - pageCount
                    firstPage -= offset
                    endPage = pageCount
                }
            }
        }
        updatePageLabels(firstPage, endPage)
    }

    /**
     * Writes page numbers start..end onto the buttons in order. The button equal to currentPage
     * gets the selected state, the selected colour and bold type. getOrNull skips positions past
     * the end of the array.
     */
    fun updatePageLabels(start: Int, end: Int) {
        pageButtons?.let { buttons ->
            for (buttonIndex in 0 until end - start + 1) {
                val button = buttons.getOrNull(buttonIndex)
                button?.let {
                    val pageNumber = start + buttonIndex
                    it.text = pageNumber.toString()
                    if (pageNumber == currentPage) {
                        it.isSelected = true
                        it.setTextColor(selectedTextColor)
                        it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        it.isSelected = false
                        it.setTextColor(normalTextColor)
                        it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        }
    }

    /**
     * Each branch returns without notifying when the move is impossible or lands on the current
     * page. Otherwise it stores the old page in the previousPage field.
     */
    override fun onClick(v: View) {
        // Local copy of the old page. It shadows the field, and this copy is the value passed to
        // the listener below.
        val previousPage = currentPage
        when (v.id) {
            R.id.lastBtn -> {
                if (currentPage == 1) return
                this.previousPage = currentPage
                currentPage--
            }
            R.id.nextBtn -> {
                if (currentPage == pageCount) return
                this.previousPage = currentPage
                currentPage++
            }
            else -> {
                // Number buttons have no ID, so the target page is parsed from the label set by
                // updatePageLabels.
                val selectedPage = Integer.parseInt((v as TextView).text.toString())
                if (selectedPage == currentPage) return
                currentPage.also { this.previousPage = it }
                currentPage = selectedPage
            }
        }

        // Arrows that can still move use selectedTextColor; disabled arrows use normalTextColor.
        if (currentPage == pageCount) {
            binding.nextBtn.setEnabled(false)
            binding.nextBtn.setTextColor(normalTextColor)
        } else {
            binding.nextBtn.setEnabled(true)
            binding.nextBtn.setTextColor(selectedTextColor)
        }

        if (currentPage == 1) {
            binding.lastBtn.setEnabled(false)
            binding.lastBtn.setTextColor(normalTextColor)
        } else {
            binding.lastBtn.setEnabled(true)
            binding.lastBtn.setTextColor(selectedTextColor)
        }

        // The listener hears about the new page before the number labels are refreshed.
        if (listener != null) listener!!.onPageChanged(currentPage, previousPage, pageCount, totalCount)
        refreshPageButtons()
    }

    fun getBinding() = binding

    /**
     * Styles only the arrows immediately; passing false removes no style already applied.
     */
    fun setEnlargeMode(isEnableEnlargeUI: Boolean) {
        enlargeMode = isEnableEnlargeUI
        if (enlargeMode) {
            binding.lastBtn.setNewStyle(R.style.Base_TextAppearance_CLP_Subtitle2)
            binding.nextBtn.setNewStyle(R.style.Base_TextAppearance_CLP_Subtitle2)
        }
    }

    /**
     * Passing null stops page-change notifications.
     */
    fun setListener(mListener: DataListener?) {
        listener = mListener
    }

    /**
     * Refreshes at once, rebuilding the buttons when the visible count changes.
     */
    fun setNumberTipShowCount(numberTipShowCount: Int) {
        this.numberTipShowCount = numberTipShowCount
        refreshPageButtons()
    }
}
