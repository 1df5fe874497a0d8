/*
 * Binds billing insight cards into a RecyclerView, choosing the title, body text, icon and
 * background of each card from a numeric type id stored in the card's metadata. RecyclerView asks
 * onCreateViewHolder for a view holder, which looks up the card's child views by hand and wraps
 * them in a BillInsightItemBinding. onBindViewHolder then fills that binding from items[position].
 * Body text can hold tags that are filled from the card's replaceValues through replaceTag. The
 * caller sets the mutable items and highlighted properties, and every card click goes to the
 * itemClickListener passed to the constructor.
 */
package app.billing.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.adapters.ItemClickHandler
import config.DebugConfig
import app.log.Logger2
import app.ui.ViewInflater
import app.billing.binding.BillInsightItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.BillInsightCardModel
import com.belvavex.clp_revamp.modules.common.components.AutoEndingTextView
import com.belvavex.clp_revamp.modules.common.keepTwoDigits
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.common.replaceTag
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.home.models.InsightItemType
import java.text.MessageFormat

/**
 * The callback takes the clicked card and a String, and reaches it only through the
 * ItemClickHandler that each bound card gets as its click listener.
 */
class BillInsightAdapter(
	private val itemClickListener: (BillInsightCardModel, String) -> Unit) : RecyclerView.Adapter<BillInsightAdapter.BillInsightViewHolder>() {
	
	/**
	 * Assigning a new list does not notify RecyclerView by itself, so the caller has to request a
	 * refresh after changing it.
	 */
	var	items  : List<BillInsightCardModel> = ArrayList()
	/**
	 * When true, onBindViewHolder switches the title and body to the bolder text styles; setting
	 * it back to false restores nothing on views that are already styled.
	 */
	var	highlighted = false
	
	override fun getItemCount() : Int = items.size
	
	override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): BillInsightViewHolder
	{
		val view = ViewInflater.inflate(parent, R.layout.bill_insight_item, parent, false)
		// id of the child view that is looked up next, reported when it is missing
		var missingId = R.id.descTv
		// Each lookup moves missingId on to the next id before it is tried, so the exception names
		// the first view not found. For example, if descTv is found but icon is not, the message
		// names R.id.icon.
		val descTv = ViewBindings.findChildViewById<AutoEndingTextView>(view, R.id.descTv)
		if (descTv != null){
			missingId = R.id.icon
			val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
			if (icon != null){
				// The root is cast to LinearLayout and passed both as the binding's root and as
				// its container, so a click listener or background set on container applies to the
				// whole item view.
				val container = view as LinearLayout
				missingId = R.id.titleTV
				val titleTV = ViewBindings.findChildViewById<TextView>(view, R.id.titleTV)
				if (titleTV != null){
					return BillInsightViewHolder(
						BillInsightItemBinding(container, descTv, icon, container, titleTV)
					)
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
	
	override fun onBindViewHolder(holder : BillInsightViewHolder, position : Int)
	{
		// This only ever applies the highlighted styles, so a recycled holder keeps whatever style
		// it was given before.
		if (highlighted){
			holder.binding.titleTV.setNewStyle(R.style.CLP_TextStyle_H20_Bold_150)
			holder.binding.descTv.setNewStyle(R.style.CLP_TextStyle_Body30_Medium_156)
		}
		// When there are one or no cards, the card is stretched to fill its parent in both
		// directions. With more cards, the layout params from the layout file are left as they
		// are.
		if (items.size <= 1){
			holder.binding.container.layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
		}
		items[position].let {
			// Any exception while filling the views is swallowed, so that card keeps its earlier
			// content; a non-numeric "id" value, for example, makes toInt throw here. The click
			// listener below is still attached either way.
			try {
				var pattern: String
				// The type id is the value of the first string metadata entry named "id", parsed
				// as an Int. If there is no metadata or no such entry, the subject is null, no
				// branch matches and the views are not set.
				when (it.metadata?.stringMetadata?.run {
					firstOrNull {metadata ->
						metadata.name == "id"
					}?.value
				}?.toInt()) {
					InsightItemType.SAVING_ON_ELECTRICITY.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						// replaceValues is used only when it has at least one element; a null or
						// empty list falls through to the plain body text.
						if ((it.replaceValues?.size.orZero()) > 0){
							it.replaceValues
						}else{
							null
						}?.let { perValues ->
							pattern = it.billingInsightBody.toString()
							// Only the part before the first "%" is passed to keepTwoDigits, and
							// "%" is added back afterwards. For example, "12.5%" becomes "12.5",
							// and the keepTwoDigits result is followed by "%".
							val per = MessageFormat.format("{0}%",
								perValues[0].split("%")[0].keepTwoDigits()
							)
							holder.binding.descTv.text = pattern.replaceTag(
								values = arrayOf( per)
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.clp_ic_saving_icon)
						holder.binding.container.setBackgroundResource(R.drawable.clp_savings_bg)
					}
					InsightItemType.ENJOYING_GOVERNMENT_SUBSIDIES.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						if ((it.replaceValues?.size.orZero()) > 0){
							it.replaceValues
						}else{
							null
						}?.let { subsidyValues ->
							holder.binding.descTv.text = it.billingInsightBody.toString().replace("$", "").replaceTag(
								values = arrayOf( subsidyValues[0].toDollarString())
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.clp_ic_saving_icon)
						holder.binding.container.setBackgroundResource(R.drawable.clp_subsidies_bg)
					}
					InsightItemType.CARBON_FOOTPRINT_ESTIMATE.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						// This case needs at least two values because it fills two tags from
						// indexes 0 and 1. With exactly one value it shows the unfilled body
						// instead.
						if ((it.replaceValues?.size.orZero()) > 1){
							it.replaceValues
						}else{
							null
						}?.let { listOfString ->
							holder.binding.descTv.text = it.billingInsightBody.toString().replaceTag(
								values = arrayOf(
									listOfString[0].keepTwoDigits(), listOfString[1].keepTwoDigits()
								)
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.ic_carbon_foot_print_gray)
						holder.binding.container.setBackgroundResource(R.drawable.clp_carbon_foot_print_bg)
					}
					InsightItemType.GOING_GREEN_WITH_EBILL.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						// Same two-value rule as the carbon footprint case, but the values are
						// inserted as they are, without keepTwoDigits.
						if ((it.replaceValues?.size.orZero()) > 1){
							it.replaceValues
						}else{
							null
						}?.let {listOfString ->
							holder.binding.descTv.text = it.billingInsightBody.toString().replaceTag(
								values = arrayOf( listOfString[0], listOfString[1])
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.ic_carbon_foot_print_gray)
						holder.binding.container.setBackgroundResource(R.drawable.clp_going_green_bg)
					}
					InsightItemType.GETTING_HOTTER_RECENTLY.type ->{
						holder.binding.titleTV.text = it.billingInsightHeader
						// This case never substitutes replaceValues; the body is shown as given,
						// and a null body becomes empty text.
						holder.binding.descTv.text = it.billingInsightBody?:""
						holder.binding.icon.setImageResource(R.drawable.clp_weather_image)
						holder.binding.container.setBackgroundResource(R.drawable.clp_weather_bg)
					}
					InsightItemType.YOUR_ELECTRICITY_USAGE_IS_BELOW_THE_NEIGHBORHOOD_AVERAGE.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						// Unlike the other cases, a null body is assigned directly here, without
						// an empty-string fallback.
						holder.binding.descTv.text = it.billingInsightBody
						holder.binding.icon.setImageResource(R.drawable.clp_ic_rating_start_light)
						holder.binding.container.setBackgroundResource(R.drawable.clp_electricity_usage_bg)
					}
					InsightItemType.LOWER_YOUR_ENERGY_BILLS.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						if ((it.replaceValues?.size.orZero()) > 0){
							it.replaceValues
						}else{
							null
						}?.let { listOfString ->
							holder.binding.descTv.text = it.billingInsightBody.toString().replaceTag(
								values = arrayOf( listOfString[0].split("%")[0].keepTwoDigits() + "%")
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.clp_ic_rating_start_light)
						holder.binding.container.setBackgroundResource(R.drawable.clp_lower_bill_bg)
					}
					InsightItemType.MORE_BILLING_DAYS_HIGHER_ENERGY_BILLS.type ->{
						holder.binding.titleTV.text = it.billingInsightHeader
						if ((it.replaceValues?.size.orZero()) > 0){
							it.replaceValues
						}else{
							null
						}?.let { listOfString ->
							holder.binding.descTv.text = it.billingInsightBody.toString().replaceTag(
								values = arrayOf( listOfString[0])
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.clp_higher_energy_bills_count)
						holder.binding.container.setBackgroundResource(R.drawable.clp_higher_energy_bill_bg)
					}
					InsightItemType.BALANCE_CARRIED_FORWARD.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						if ((it.replaceValues?.size.orZero()) > 0){
							it.replaceValues
						}else{
							null
						}?.let { listString ->
							holder.binding.descTv.text = it.billingInsightBody.toString().replace("$", "").replaceTag(
								values = arrayOf( listString[0].toDollarString())
							)
						} ?: kotlin.run {
							holder.binding.descTv.text = it.billingInsightBody ?: ""
						}
						holder.binding.icon.setImageResource(R.drawable.clp_balance_carried_forward)
						holder.binding.container.setBackgroundResource(R.drawable.clp_balance_carried_forward_bg)
					}
					InsightItemType.SMARTER_WAY_TO_PAY_BILLS.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						holder.binding.descTv.text = it.billingInsightBody
						holder.binding.icon.setImageResource(R.drawable.clp_did_you_know_icon)
						holder.binding.container.setBackgroundResource(R.drawable.clp_did_you_know_bg)
					}
					InsightItemType.DO_YOU_KNOW.type -> {
						holder.binding.titleTV.text = it.billingInsightHeader
						holder.binding.descTv.text = it.billingInsightBody
						holder.binding.icon.setImageResource(R.drawable.clp_did_you_know_icon)
						holder.binding.container.setBackgroundResource(R.drawable.clp_did_you_know_l2_bg)
					}
				}
			} catch (e: Exception){
				// Exceptions are logged only when DebugConfig.isDebug is set; otherwise they are
				// dropped without any trace.
				if (DebugConfig.isDebug)
					Logger2.log(e, "")
			}
			// A new ItemClickHandler is created on every bind, so it replaces the listener from
			// the holder's previous card.
			holder.binding.container.setOnClickListener(
				ItemClickHandler(it, holder, itemClickListener)
			)
		}
	}
	
	/**
	 * Declared inner, so each holder keeps a reference to its adapter.
	 */
	inner class BillInsightViewHolder(
		internal val binding : BillInsightItemBinding
	) : RecyclerView.ViewHolder(binding.root)
}
