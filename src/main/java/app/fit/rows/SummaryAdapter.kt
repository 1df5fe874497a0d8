/*
 * Renders a mixed summary list in which each element is a Title, TitleValue or TitleList, using
 * one row layout. The title style and the content's visibility and colour depend on the element
 * type. Title rows are large headings with no content. The other two types show a medium title
 * above dark single-value text or medium-coloured list text.
 */
package app.fit.rows

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toStringWithSeparate

/**
 * The list is given once at construction and read by position.
 */
class SummaryAdapter(
    private val context: Context,
    private val summaryList: List<*>,
): RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SummaryViewHolder(binding)
    }

    override fun getItemCount(): Int = summaryList.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = summaryList[position]
        with((holder as SummaryViewHolder).binding) {

            if (item is Title) {
                itemTitle.setNewStyle(R.style.Text_SemiBold24)
                itemTitle.setText(item.title)
                itemContent.visibility = View.GONE
            }

            if (item is TitleValue) {
                itemTitle.setNewStyle(R.style.Text_Medium16)
                // Asterisks are stripped from the title, so "Name*" shows as "Name".
                itemTitle.setText(item.title?.replace("*", ""))
                itemContent.visibility = View.VISIBLE
                itemContent.setTextColor(context.resources.getColor(R.color.text_dark, null))
                itemContent.setText(item.value)
            }

            if (item is TitleList) {
                itemTitle.setNewStyle(R.style.Text_Medium16)
                itemTitle.setText(item.title)
                itemContent.visibility = View.VISIBLE
                itemContent.setTextColor(context.resources.getColor(R.color.text_medium, null))
                // The list is turned into text through toStringWithSeparate, passing a blank-line
                // separator.
                itemContent.setText(item.list.toStringWithSeparate("\n\n"))
            }
        }
    }

    class SummaryViewHolder(val binding: SummaryItemBinding) : ViewHolder(binding.root)
}
